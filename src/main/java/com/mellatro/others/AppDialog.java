/*
 * Wraps a Context to build the app's dialogs: a rate prompt, links out to a web page or a store
 * search, a viewer for images, HTML or URLs, an audio player, and exit confirmations. The
 * preferences loaded in the constructor hold the rate flag. mHandler carries audio UI updates from
 * a background thread back to its own thread and schedules playback polling. ShowDialogAudio fills
 * the mediaPlayer and btnPlayAudio fields that startPlayProgressUpdater reads, so it has to run
 * first.
 */
package com.mellatro.others;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellatro.activity.BaseDoQuizActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.entity.Test_Question;

import java.util.Calendar;

public class AppDialog {
	public AppDialog(Context c) {
		this.context=c;
		preferences = PreferenceManager.getDefaultSharedPreferences(c);
	}
	/**
	 * new Handler() binds to the looper of the thread that constructs this object. The audio code
	 * posts button updates through it, so construction has to happen on the UI thread for those
	 * updates to land there.
	 */
	Handler mHandler=new Handler();
	private Context context;

	/**
	 * OK opens the store listing for this package and records "dontshowagain" as true. "Remind me
	 * later" and cancelling leave the flag unset.
	 */
	public void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate this app");
		builder.setMessage("If you enjoy using "+MyGlobal.app_name+", please take a moment to rate it. Thanks for your support!");
		builder.setCancelable(true);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {		
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.getPackageName())));	
						// commit() writes the preference synchronously before returning.
						preferences_edit=preferences.edit();
						preferences_edit.putBoolean("dontshowagain", true);
						preferences_edit.commit();	
					}
				});
		
		
		builder.setNeutralButton("Remind me later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void showGotoQuizWordWebDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Web version");
		builder.setMessage("Go to sample-site.example?");
		builder.setCancelable(true);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {		
						String url = "http://www.sample-site.example";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						context.startActivity(i);
					}
				});
		
		
		builder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	public void showGetMoreAppsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Get more Apps");
		builder.setMessage("Leave this app and get more apps?");
		builder.setCancelable(true);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {		
						String url = "market://search?q=pub:samplepublisher";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						context.startActivity(i);
					}
				});
		
		
		builder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The title string selects the layout: "Image", "Info", "Help", "News", or anything else as
	 * raw HTML. The dialog is returned unshown, so the caller must call show().
	 */
	public AlertDialog ShowDialogWeb(String title, String content){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LinearLayout ln=new LinearLayout(context);
		ln.setOrientation(LinearLayout.VERTICAL);
		WebView wb=new WebView(context);
		pbar=new ProgressBar(context);
		pbar.setIndeterminateDrawable(context.getResources().getDrawable(
				R.drawable.my_progress_indeterminate));

		LayoutParams Params;
		// The progress bar sits above the WebView and is set to GONE, freeing its space, once the
		// page finishes loading.
		wb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				pbar.setVisibility(View.GONE);
			}
		});
		builder.setTitle(title);
		if(title.equals("Image")){
			// For the "quizworld" build, content is a file name appended to MyGlobal.images_url,
			// so "a.png" becomes images_url + "/a.png". Otherwise content is placed as the whole
			// src value, unquoted.
			if(MyGlobal.end_name.equals("quizworld")){
				wb.loadDataWithBaseURL("file:///android_asset/", "<img src='"+MyGlobal.images_url+"/"+content+"' width='100%'>", "text/html", "utf8", "");
			}
			else{
				wb.loadDataWithBaseURL("file:///android_asset/", "<img src="+content+" width='100%'>", "text/html", "utf8", "");
			}
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(pbar,Params);
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(wb,Params);
			
		}
		else if(title.equals("Info")){
			// In dark mode the WebView gets a black background and the content is wrapped in a
			// white font tag so the text stays readable.
			if(MyGlobal.darkmode){
				wb.setBackgroundColor(Color.BLACK);
				content="<font color='#ffffff'>"+content+"</font>";
			}
			wb.loadDataWithBaseURL("file:///android_asset/"+MyGlobal.doingPackID+"/", content, "text/html", "utf8", "");
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(pbar,Params);
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(wb,Params);
		}
		else if(title.equals("Help")){
			// Help is rendered as styled text in a TextView and has no progress bar, because
			// nothing loads asynchronously.
			TextView tv=new TextView(context);
			tv.setText(Html.fromHtml(content));
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.setPadding(6, 0, 0, 0);
			ln.addView(tv,Params);
		}
		else if(title.equals("News")){
			// Here content is treated as a URL to load, and JavaScript is enabled on the WebView's
			// settings.
			wb.loadUrl(content);
			final WebSettings webSettings = wb.getSettings();
		    webSettings.setJavaScriptEnabled(true);
		    Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(pbar,Params);
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(wb,Params);
		}
		else{
			if(MyGlobal.darkmode){
				wb.setBackgroundColor(Color.BLACK);
				content="<font color='#ffffff'>"+content+"</font>";
			}
			wb.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf8", "");
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(pbar,Params);
			Params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			ln.addView(wb,Params);
		}
		builder.setView(ln);
		// A null listener means Close only dismisses the dialog.
		builder.setNegativeButton("Close", null);
		return builder.create();
	}
	
	private ProgressBar pbar;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferences_edit;
	private MediaPlayer mediaPlayer ;
	Button btnPlayAudio;
	// Re-checks every second while audio plays; resets the button once playback stops
	public void startPlayProgressUpdater() {
		// Each call either posts itself again one second later or ends the loop. It works on the
		// mediaPlayer and btnPlayAudio fields set by the most recent ShowDialogAudio call.
		if(mediaPlayer.isPlaying()){
			Runnable notification = new Runnable() {
				public void run() {
					startPlayProgressUpdater();
				}
			};
			mHandler.postDelayed(notification,1000);
		}
		else{
			mediaPlayer.pause();
			btnPlayAudio.setText("Play");
		}
	}
	/**
	 * Each call creates a new MediaPlayer and prepares mp3Url on a background thread. The button
	 * stays disabled until prepare succeeds. Its label doubles as the player state: "Play" or
	 * "Resume" means the next click starts playback, and "Pause" means it pauses.
	 */
	public Dialog ShowDialogAudio(final String mp3Url){
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.custom_audio_dialog);
		dialog.setTitle("Audio");
		btnPlayAudio=(Button)dialog.findViewById(R.id.ButtonPlayStop);


		mediaPlayer.pause();
		
		// The first label depends only on connectivity. The load attempt below runs in both cases.
		if(new MyFunc().isOnline(context)){
			btnPlayAudio.setText("Audio is loading...");
		}
		else{
			btnPlayAudio.setText("Please check your internet connection");
		}
		btnPlayAudio.setEnabled(false);
		btnPlayAudio.setVisibility(View.VISIBLE);
		
		// prepare() blocks while it fetches the stream, so it runs off the UI thread. Every button
		// change is posted back through mHandler so the view is only touched on its own thread.
		new Thread(new Runnable() {
            public void run() {
                try {
                    mediaPlayer.pause();
                    mediaPlayer.setDataSource(mp3Url);
        			mediaPlayer.prepare();
                    mHandler.post(new Runnable() {
                        public void run() {
                        	btnPlayAudio.setText("Play");
                        	btnPlayAudio.setEnabled(true);
                        }
                    });
                } catch (Exception e) {
                	// On any failure the button stays disabled and shows the error, or asks for a
                	// connection when offline. There is no retry.
                	mHandler.post(new Runnable() {
                        public void run() {
                        	if(new MyFunc().isOnline(context)){
                    			btnPlayAudio.setText("Error: "+e.getMessage());
                    		}
                    		else{
                    			btnPlayAudio.setText("Please check your internet connection");
                    		}
                        	btnPlayAudio.setEnabled(false);
                        }
                    });
                    
                }
            }
        }).start();
		
			btnPlayAudio.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					// The label decides the action. "Play" or "Resume" starts playback and begins
					// polling, and any other enabled label, which is "Pause", pauses. The error
					// labels never reach here because the button is disabled whenever they are
					// shown.
					if(btnPlayAudio.getText().toString().equals("Play") || 
							btnPlayAudio.getText().toString().equals("Resume")){
						
						btnPlayAudio.setText("Pause");
						try {
							
							mediaPlayer.start();
							startPlayProgressUpdater();
						
						} catch (IllegalStateException e) {						
							mediaPlayer.pause();
							btnPlayAudio.setText("Error: "+e.getMessage());
							btnPlayAudio.setEnabled(false);
						}	
					}
					else{
						btnPlayAudio.setText("Play");
						mediaPlayer.pause();	
					}	
				}
			});

		
    	// Cancelling, by back press or an outside tap, pauses playback and sets "Resume".
    	// Reopening the same dialog then restarts from the paused position.
    	dialog.setOnCancelListener(new Dialog.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                mediaPlayer.pause();
                btnPlayAudio.setText("Resume");
            }
        });
		return dialog;
	}

	public void showDialogExitApp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("QUIT");
		builder.setMessage("Are you sure want to quit?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// System.exit(0) ends the whole process at once, not just the current
						// activity.
						System.exit(0);
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Yes requires context to be a BaseDoQuizActivity; the cast fails otherwise. It finishes that
	 * activity, then stamps the test-question row and the test row with action "Exit" and the
	 * current time as a GMT string.
	 */
	public void showDialogExitTest(final int doingTestID, final String doingQuestionID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("EXIT");
		builder.setMessage("You haven't finished yet, Are you sure want to quit?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						((BaseDoQuizActivity)context).finish();
						Test_QuestionHandler mTest_QuestionHandler;
						TestHandler mTestHandler;
						// Both handlers open the database named end_name + ".db" at version 1, for
						// example "quizworld.db" when end_name is "quizworld".
						mTest_QuestionHandler = new Test_QuestionHandler(
								context, MyGlobal.end_name + ".db", null,
								1);
						mTestHandler = new TestHandler(context,
								MyGlobal.end_name + ".db", null,
								1);
						Test_Question mTest_Question=new Test_Question();
						mTest_Question.setTestID(doingTestID);
						mTest_Question.setQuestionID(doingQuestionID);
						mTest_QuestionHandler.updateActivity(mTest_Question, "Exit", Calendar.getInstance().getTime().toGMTString());
						mTestHandler.updateActivity(doingTestID, "Exit", Calendar.getInstance().getTime().toGMTString());
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
