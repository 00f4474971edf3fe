/*
 * Builds the group row of an expandable learning feed from an MLearningfeed, picking an icon and
 * HTML text by its numeric type. Type -1 gives an empty view. Any other type adds a grey spacer
 * above every row but the first, then a RelativeLayout with an image on the left and the content
 * text to its right. Handled types of 100 and above are greyscale variants whose text opens
 * show_why_dialog, which writes a mark for the item's ID through SetsHandler or QuestionHandler.
 * Avatar rows (types 0 and 100) fetch other users' avatars with getAvatarTask and keep the result
 * on the feed item for later rebuilds.
 */
package com.mellatro.listview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.controlvariable.UserAvatar;
import com.mellatro.corequiz.R;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity.Question;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.others.MyFunc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class BaseLearningfeedGroupAdapterView extends LinearLayout {
	protected TextView tvUserName;
	protected ImageView imAvatar;
	/**
	 * Id given to the left image in every branch; the text's RIGHT_OF rule refers to it, and it
	 * only has to be unique within rl.
	 */
	private final int SQUARE_IMAGE = 1001;
	private RelativeLayout rl;
	private Context context;
	private MLearningfeed newsfeed;
	protected Dialog user_dialog;
	/**
	 * Taken from getQuestionID; show_why_dialog treats a "set" prefix as a card set ID and
	 * anything else as a question ID.
	 */
	private String ItemID=null;
	public BaseLearningfeedGroupAdapterView(Context context, MLearningfeed newsfeed,final int groupPosition,boolean isExpanded) {
		super(context);
		this.newsfeed = newsfeed;
		setOrientation(LinearLayout.VERTICAL);
		
		this.ItemID = newsfeed.getQuestionID();
		this.context = context;
		rl = new RelativeLayout(context);
		
		// A type of -1 adds no child at all, giving an empty row.
		if(newsfeed.type!=-1)
		{
			// The spacer is twice MyGlobal.fivedp high and separates rows; the first row has none,
			// and in dark mode it has no background colour.
			if(groupPosition!=0)
			{
				RelativeLayout rl_blank = new RelativeLayout(context);
				LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						MyGlobal.fivedp*2
						);
				if(!MyGlobal.darkmode)
					rl_blank.setBackgroundColor(getResources().getColor(R.color.mau_xamd));
				addView(rl_blank,rParams);
			}
			
			
			
			// rl's own id, 1002, differs from SQUARE_IMAGE, which is used inside it.
			rl.setId(1002);
			
			
			//NEWS
			if(newsfeed.type==21||newsfeed.type==121)
			{
				// Types 21 and 121 share this icon; only 121, like every handled type of 100 and
				// above, is greyed and clickable.
				ImageView imSquare = new ImageView(context);
				int imageResource = R.drawable.question_news;
				imSquare.setImageDrawable(getResources().getDrawable(imageResource));
				
				imSquare.setId(SQUARE_IMAGE);
				// For greyed types the drawable is replaced by a greyscale copy decoded from the
				// same resource; the empty listener makes the icon take taps that do nothing.
				if(newsfeed.type>=100)
				{
					imSquare.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
						}
					});
					
					Bitmap bitmap = MyFunc.toGrayscale(BitmapFactory.decodeResource(getResources(), imageResource));
	               imSquare.setImageBitmap(bitmap);
				}
				RelativeLayout.LayoutParams Params = 
						new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rl.addView(imSquare,Params);
				
				TextView tvText = new TextView(context);
				tvText.setText(Html.fromHtml(newsfeed.Content));
				tvText.setPadding(MyGlobal.fivedp, 0, 0, 0);
				// Same px-to-sp conversion as the high-score row, scaled by ScreenScale.
				tvText.setTextSize(
						(tvText.getTextSize()/MyGlobal.scaledDensity)*MyGlobal.ScreenScale);
				if(newsfeed.type>=100)
				{
					tvText.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
							show_why_dialog(groupPosition);
						}
					});
				}
				
				RelativeLayout.LayoutParams Params1 = 
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				// RIGHT_OF places the text beside the icon, and CENTER_VERTICAL centres it within
				// rl's height.
				Params1.addRule(RelativeLayout.RIGHT_OF, SQUARE_IMAGE);
				
					Params1.addRule(RelativeLayout.CENTER_VERTICAL);
				
				rl.addView(tvText,Params1);
				
			}
			else if (newsfeed.type==11||newsfeed.type==111||newsfeed.type==12||newsfeed.type==112
					||newsfeed.type==13||newsfeed.type==113)
			{
				ImageView imSquare = new ImageView(context);
				int imageResource = R.drawable.question_random;
				// Types 11 to 13 and their 100-higher twins pick the icon by last digit: 1 random,
				// 2 bookmark, otherwise suggest; e.g. 112 uses question_bookmark.
				if(newsfeed.type==11||newsfeed.type==111)
					imageResource = R.drawable.question_random;
				else if(newsfeed.type==12||newsfeed.type==112)
					imageResource = R.drawable.question_bookmark;
				else
					imageResource = R.drawable.question_suggest;
				imSquare.setImageDrawable(getResources().getDrawable(imageResource));
				
				imSquare.setId(SQUARE_IMAGE);
				if(newsfeed.type>=100)
				{
					imSquare.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
						}
					});
					
					Bitmap bitmap = MyFunc.toGrayscale(BitmapFactory.decodeResource(getResources(), imageResource));
	               imSquare.setImageBitmap(bitmap);
				}
				RelativeLayout.LayoutParams Params = 
						new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rl.addView(imSquare,Params);
				
				TextView tvText = new TextView(context);
				tvText.setText(Html.fromHtml(newsfeed.Content));
				tvText.setPadding(MyGlobal.fivedp, 0, 0, 0);
				tvText.setTextSize(
						(tvText.getTextSize()/MyGlobal.scaledDensity)*MyGlobal.ScreenScale);
				if(newsfeed.type>=100)
				{
					tvText.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
							show_why_dialog(groupPosition);
						}
					});
				}
				RelativeLayout.LayoutParams Params1 = 
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params1.addRule(RelativeLayout.RIGHT_OF, SQUARE_IMAGE);
					Params1.addRule(RelativeLayout.CENTER_VERTICAL);
				rl.addView(tvText,Params1);
			}
			else if(newsfeed.type==0||newsfeed.type==100)
			{
				//avatar
				imAvatar = new ImageView(context);
				// The current user's avatar comes from MyGlobal; another user's reuses a bitmap
				// that an earlier task stored on this feed item, and a new task starts only if
				// there is none.
				if(MyGlobal.user_id.equals(newsfeed.getUserID()))
				{
					if(MyGlobal.bmAvatar64!=null)
					{
						imAvatar.setImageBitmap(MyGlobal.bmAvatar64);
					}
					else 
					{
						imAvatar.setImageResource(MyFunc.getDefautAvatar(newsfeed.getUserID()));
					}
				}
				else
				{
					if(newsfeed.bmAvatar!=null)
					{
						imAvatar.setImageBitmap(newsfeed.bmAvatar);
					}
					else 
					{
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
							new getAvatarTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "avatar64_"+newsfeed.getUserID()+".jpg");
						else
							new getAvatarTask().execute("avatar64_"+newsfeed.getUserID()+".jpg");
						
						imAvatar.setImageResource(MyFunc.getDefautAvatar(newsfeed.getUserID()));
					}
				}
				imAvatar.setId(SQUARE_IMAGE);
				// For type 100, the greyscale default avatar replaces whatever was set above,
				// including the user's own, and a task already started leaves it in place.
				if(newsfeed.type>=100)
				{
					imAvatar.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
						}
					});
					
					Bitmap bitmap = MyFunc.toGrayscale(BitmapFactory.decodeResource(getResources(), 
							MyFunc.getDefautAvatar(newsfeed.getUserID())));
	               imAvatar.setImageBitmap(bitmap);
				}
				
				// The avatar is a fixed dimension64 square, while the icons in the other branches
				// wrap their drawable.
				RelativeLayout.LayoutParams Params = 
						new RelativeLayout.LayoutParams(
								MyGlobal.dimension64,
								MyGlobal.dimension64
								);
				Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rl.addView(imAvatar,Params);
				
				tvUserName = new TextView(context);
				tvUserName.setText(Html.fromHtml(newsfeed.Content));
				tvUserName.setPadding(MyGlobal.fivedp, 0, 0, 0);
				tvUserName.setTextSize(
						(tvUserName.getTextSize()/MyGlobal.scaledDensity)*MyGlobal.ScreenScale);
				if(newsfeed.type>=100)
				{
					tvUserName.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
							show_why_dialog(groupPosition);
						}
					});
				}
				RelativeLayout.LayoutParams Params1 = 
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params1.addRule(RelativeLayout.RIGHT_OF, SQUARE_IMAGE);
					Params1.addRule(RelativeLayout.CENTER_VERTICAL);
				rl.addView(tvUserName,Params1);
			}
			else if(newsfeed.type==1||newsfeed.type==2||newsfeed.type==3||newsfeed.type==101||newsfeed.type==102||newsfeed.type==103)
			{
				ImageView imSquare = new ImageView(context);
				int imageResource = R.drawable.question_random;
				if(newsfeed.type==1||newsfeed.type==101)
					imageResource = R.drawable.question_random;
				else if(newsfeed.type==2||newsfeed.type==102)
					imageResource = R.drawable.question_bookmark;
				else
					imageResource = R.drawable.question_suggest;
				imSquare.setImageDrawable(getResources().getDrawable(imageResource));
				
				imSquare.setId(SQUARE_IMAGE);
				if(newsfeed.type>=100)
				{
					imSquare.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
							show_why_dialog(groupPosition);
						}
					});
					
					
					Bitmap bitmap = MyFunc.toGrayscale(BitmapFactory.decodeResource(getResources(), imageResource));
	               imSquare.setImageBitmap(bitmap);
				}
				
				RelativeLayout.LayoutParams Params = 
						new RelativeLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rl.addView(imSquare,Params);
				
				TextView tvText = new TextView(context);
				tvText.setText(Html.fromHtml(newsfeed.Content));
				tvText.setPadding(MyGlobal.fivedp, 0, 0, 0);
				tvText.setTextSize(
						(tvText.getTextSize()/MyGlobal.scaledDensity)*MyGlobal.ScreenScale);
				if(newsfeed.type>=100)
				{
					tvText.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) {
							show_why_dialog(groupPosition);
						}
					});
				}
				// Text width wraps its content here, where the other branches fill the remaining
				// row width.
				RelativeLayout.LayoutParams Params1 = 
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
								);
				Params1.addRule(RelativeLayout.RIGHT_OF, SQUARE_IMAGE);
				
					Params1.addRule(RelativeLayout.CENTER_VERTICAL);
				
				rl.addView(tvText,Params1);
			}
			
			
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			
			// Padding is fivedp on every side; the white background is set only outside dark mode.
			rl.setPadding(MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp);
			if(!MyGlobal.darkmode)
				rl.setBackgroundColor(Color.WHITE);
			addView(rl,lParams);
		}
	}
	
	/**
	 * Shows the two reasons as a list; choosing one opens a handler on the database named
	 * MyGlobal.end_name + ".db" and writes a mark for ItemID.
	 */
	public void show_why_dialog(final int groupPosition)
	{
		
		final CharSequence[] reasons = {"I am the master of it", "It isn't useful"};
    	AlertDialog.Builder builder=new AlertDialog.Builder(context);
    	builder.setTitle("Why don't you  want to see it?");
    	builder.setItems(reasons,new DialogInterface.OnClickListener() 
    	{
            public void onClick(DialogInterface dialog, int position) 
            {
            	// A set ID gets mark 2 whichever reason is chosen; only questions tell the two
            	// reasons apart.
            	if(ItemID.startsWith("set"))
            	{
            		// Drops the three-letter prefix, so "set42" gives 42; a suffix that isn't a
            		// decimal int makes parseInt throw.
            		int ID = Integer.parseInt(ItemID.substring(3, ItemID.length()));
            		SetsHandler mSetsHandler = new SetsHandler(context,MyGlobal.end_name+".db",null,1);
            		CardSet set = mSetsHandler.getByID(ID);
            		set.setMark(2);
            		mSetsHandler.update(set);
            	}
            	else
            	{
            		QuestionHandler mQuestionHandler = new QuestionHandler(context,MyGlobal.end_name+".db",null,1);
            		Question question = mQuestionHandler.getByID(ItemID);
                    
                	// Position 0 is the first reason and gives mark 3; the second reason gives
                	// mark 4.
                	if(position==0)
                	{
                		question.setMark(3);
                	}
                	else 
                	{
                		question.setMark(4);
                	}
                    mQuestionHandler.update(question);
            	}
            }
            
        });
		
    	AlertDialog alert = builder.create();
    	alert.show();
	}

	/**
	 * Same avatar lookup as the high-score row: a new name is registered with state 0 and
	 * downloaded, state 1 or 2 is updated, and state 2 falls back to the imageDir file if the
	 * update returns null.
	 */
	private class getAvatarTask extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			
			if(!MyGlobal.user_avatars.containsKey(params[0]))
			{
				MyGlobal.user_avatars.put(params[0], new UserAvatar(0, new Date()));
				bitmap = MyFunc.downloadAvatar(params[0], context);
			}
			else if(MyGlobal.user_avatars.get(params[0]).state == 1)//dang cho download
				bitmap = MyFunc.updateAvatar(params[0], context);
			else if(MyGlobal.user_avatars.get(params[0]).state == 2)//anh cu, update lai
			{
				bitmap = MyFunc.updateAvatar(params[0], context);
				if(bitmap == null)//update failed, fall back to the locally cached copy
				{				
					try {
						ContextWrapper cw = new ContextWrapper(context);
						// A missing file's IOException is caught, leaving bitmap null.
						File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
						File f=new File(directory, params[0]);				        
				        FileInputStream in = new FileInputStream(f);
				        bitmap = BitmapFactory.decodeStream(in);
				        in.close();
				        Log.d("debug", "Lay xong anh tu SD: "+params[0]);
				    }
				    catch (IOException e) 
				    {
				        e.printStackTrace();
				    }
				}
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if(bitmap!=null)
			{
				// A greyed-out row (type 100 and up) keeps its greyscale avatar.
				if(newsfeed.type<100)
					imAvatar.setImageBitmap(bitmap);
				// Stored even for greyed rows, so a rebuilt row for another user takes it at the
				// newsfeed.bmAvatar check instead of starting a task.
				newsfeed.bmAvatar = bitmap;
			}
			
			super.onPostExecute(bitmap);
		}
	}
}
