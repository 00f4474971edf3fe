/*
 * Builds one list row describing a downloadable set (title, author, item count, shortened
 * description, image marker) with a download icon on the right and a hidden progress bar in the
 * same place, and downloads that set into the local database on request. download() shows the bar,
 * raises the shared MyGlobal.nod count and starts DownloadTask. Its background step fetches either
 * an encrypted quiz pack or a card set as JSON, parses it with Gson and writes rows through the
 * database handlers. Progress values from 1 to 99 move the bar, while 0 or 100 end the download on
 * the UI thread. The MCardSet passed in carries isDownloaded and isDownloading flags that the task
 * updates and the constructor reads.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Question;
import com.mellatro.entity.Terms;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.entity_display.MTerms;
import com.mellatro.json.PackJson;
import com.mellatro.json.Quiz;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SetsAdapterView extends LinearLayout{
	private RelativeLayout rl;
	private ProgressBar pbdownloading; 
	private Context context;
	private ImageView imdownload;
	/**
	 * These ids let the RelativeLayout rules below place views relative to one another, so each
	 * only has to be unique within this row.
	 */
	private final int SETSNAME_ID = 1001;
	private final int AUTHOR_ID = 1002;
	private final int QUESTION_NUMBER_ID = 1003;
	private final int DESCRIPTION_ID = 1004;
	private final int BUTTON_DOWNLOAD = 1005;
	
	public SetsAdapterView(Context mContext, MCardSet mMCardSet) {
		super(mContext);
		this.context = mContext;
		rl = new RelativeLayout(context);
    	TextView tvText = new TextView(mContext);
    	tvText.setText(mMCardSet.getTitle());
    	tvText.setTypeface(null, Typeface.BOLD);
    	// getTextSize returns pixels, so dividing by scaledDensity turns the value back into sp
    	// for setTextSize, which takes sp. The title is 1.3 times the default size, and every
    	// label is also multiplied by MyGlobal.ScreenScale.
    	tvText.setTextSize(tvText.getTextSize()*1.3f/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// Only the title changes colour in dark mode; the other labels keep their fixed grey and
    	// blue.
    	if (MyGlobal.darkmode)
    		tvText.setTextColor(Color.WHITE);
    	rl.addView(tvText,Params);
    	tvText.setId(SETSNAME_ID);
    	Params.setMargins(0, 0, 0, 0);
    	// The camera icon is added to the right of the title only for sets that report having
    	// images.
    	if (mMCardSet.getHas_images()){
    		ImageView imHasImage = new ImageView(mContext);
    		imHasImage.setImageResource(R.drawable.camera);
    		RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		Params1.addRule(RelativeLayout.RIGHT_OF, SETSNAME_ID);
    		rl.addView(imHasImage,Params1);
    		Params1.setMargins(5, 0, 0, 0);
    	}    	
    	TextView tvText1 = new TextView(mContext);
    	tvText1.setText("Created by:");
    	tvText1.setTextColor(Color.rgb(153, 153, 153));
    	tvText1.setTypeface(null, Typeface.BOLD);
    	tvText1.setTextSize(tvText1.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	tvText1.setId(AUTHOR_ID);
    	// Each grey label sits below the line above it, and its blue value is both RIGHT_OF the
    	// label and BELOW that same line, so the label and value share one row.
    	RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params1.addRule(RelativeLayout.BELOW, SETSNAME_ID);
    	Params1.setMargins(0, 2, 0, 0);
    	rl.addView(tvText1,Params1);
    	
    	TextView tvText2 = new TextView(mContext);
    	tvText2.setText(mMCardSet.getCreated_by());
    	tvText2.setTextColor(Color.rgb(73, 159, 243));
    	tvText2.setTypeface(null, Typeface.ITALIC);
    	tvText2.setTextSize(tvText2.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	RelativeLayout.LayoutParams Params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params2.addRule(RelativeLayout.RIGHT_OF, AUTHOR_ID);
    	Params2.addRule(RelativeLayout.BELOW, SETSNAME_ID);
    	Params2.setMargins(4, 2, 0, 0);
    	rl.addView(tvText2,Params2);

    	TextView tvText3 = new TextView(mContext);
    	// Type 0 is a quiz pack and type 1 is a card set; any other type leaves this label empty.
    	if (mMCardSet.getType() == 0) tvText3.setText("Number of questions:");
    	else
    	if (mMCardSet.getType() == 1) tvText3.setText("Number of cards:");
    	tvText3.setTextColor(Color.rgb(153, 153, 153));
    	tvText3.setTypeface(null, Typeface.BOLD);
    	tvText3.setTextSize(tvText3.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	tvText3.setId(QUESTION_NUMBER_ID);
    	RelativeLayout.LayoutParams Params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params3.addRule(RelativeLayout.BELOW, AUTHOR_ID);
    	Params3.setMargins(0, 2, 0, 0);
    	rl.addView(tvText3,Params3);
    	
    	TextView tvText4 = new TextView(mContext);
    	tvText4.setText(mMCardSet.getTerm_count()+" ");
    	tvText4.setTextColor(Color.rgb(73, 159, 243));
    	tvText4.setTypeface(null, Typeface.ITALIC);
    	tvText4.setTextSize(tvText4.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	RelativeLayout.LayoutParams Params4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params4.addRule(RelativeLayout.RIGHT_OF, QUESTION_NUMBER_ID);
    	Params4.addRule(RelativeLayout.BELOW, AUTHOR_ID);
    	Params4.setMargins(4, 2, 0, 0);
    	rl.addView(tvText4,Params4);
    	
    	TextView tvText5 = new TextView(mContext);
    	tvText5.setText("Description:");
    	tvText5.setTextColor(Color.rgb(153, 153, 153));
    	tvText5.setTypeface(null, Typeface.BOLD);
    	tvText5.setTextSize(tvText5.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	tvText5.setId(DESCRIPTION_ID);
    	RelativeLayout.LayoutParams Params5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params5.addRule(RelativeLayout.BELOW, QUESTION_NUMBER_ID);
    	Params5.setMargins(0, 2, 0, 0);
    	rl.addView(tvText5,Params5);
    	
    	// tvText3 is reused for the description value; the count label it held earlier is already
    	// in the layout and keeps its id.
    	tvText3 = new TextView(mContext);
    	if (mMCardSet.getDescription()!=null){
    		// Descriptions of 80 or more characters become their first 78 characters plus "...",
    		// so a 100-character text shows as 81 characters. A null description leaves the value
    		// blank.
    		if (mMCardSet.getDescription().length()>=80){
    			tvText3.setText(mMCardSet.getDescription().substring(0, 78)+"...");
    		}
    		else
    			tvText3.setText(mMCardSet.getDescription());
    	}
    	tvText3.setTextColor(Color.rgb(73, 159, 243));
    	tvText3.setTypeface(null, Typeface.ITALIC);
    	tvText3.setTextSize(tvText3.getTextSize()/MyGlobal.scaledDensity*MyGlobal.ScreenScale);
    	RelativeLayout.LayoutParams Params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params6.addRule(RelativeLayout.RIGHT_OF, DESCRIPTION_ID);
    	Params6.addRule(RelativeLayout.BELOW, QUESTION_NUMBER_ID);
    	Params6.setMargins(4, 2, 0, 0);
    	rl.addView(tvText3,Params6);
    	pbdownloading = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
    	pbdownloading.setProgress(0);
    	pbdownloading.setMax(100);
    	// The bar is 120 px wide and right-aligned like the icon. It starts hidden, and the two
    	// swap visibility so only one of them shows at a time.
    	RelativeLayout.LayoutParams Params7 = new RelativeLayout.LayoutParams(120, LayoutParams.WRAP_CONTENT);
    	Params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	Params7.addRule(RelativeLayout.CENTER_VERTICAL);
    	Params7.setMargins(0, 0, 16, 0);
    	rl.addView(pbdownloading,Params7);
    	pbdownloading.setVisibility(View.INVISIBLE);
    	imdownload = new ImageView(mContext);
    	RelativeLayout.LayoutParams Params8 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	Params8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	Params8.addRule(RelativeLayout.CENTER_VERTICAL);
    	Params8.setMargins(0, 0, 32, 0);
    	imdownload.setId(BUTTON_DOWNLOAD);
    	imdownload.setBackgroundColor(Color.argb(0, 0, 0, 0));
    	rl.addView(imdownload,Params8);
    	// The icon is chosen from the flag the task sets on success, so a rebuilt row shows the
    	// finished state.
    	if (mMCardSet.isDownloaded)
    		imdownload.setImageResource(R.drawable.download);
    	else
    		imdownload.setImageResource(R.drawable.downloadl);
    	// A set still marked as downloading when its row is built shows the bar instead of the
    	// icon.
    	if (mMCardSet.isDownloading){
    		pbdownloading.setVisibility(View.VISIBLE);
    		imdownload.setVisibility(View.INVISIBLE);
    	}
    	LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	lParams.setMargins(12, 4, 0, 10);
    	this.addView(rl,lParams);
	}
	
	/**
	 * Hides the icon and shows the bar before the task starts, so the row looks busy at once. On
	 * API 11 and later, executeOnExecutor with the thread pool lets several rows download at the
	 * same time rather than one after another.
	 */
	public void download(MCardSet mset_temp )
	{
		pbdownloading.setVisibility(View.VISIBLE);
		imdownload.setVisibility(View.INVISIBLE);
		// Counted here on the UI thread, where onProgressUpdate counts it down again.
		MyGlobal.nod++;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mset_temp);		
        else new DownloadTask().execute(mset_temp);
	}
	
	/**
	 * Runs one download off the UI thread. publishProgress is its only way back to the row: 0
	 * means failure, 100 means done, and any value in between moves the bar.
	 */
	class DownloadTask extends AsyncTask<MCardSet, Integer, Void> {
		@Override
		protected Void doInBackground(MCardSet... params) {
			MCardSet q = params[0];
			// The bar shows 10 at once, before any network or database work.
			this.publishProgress(10);
			try {
				UserActivityHandler mActivityHandler; 
				// Every handler opens the same database file, named from MyGlobal.end_name, at
				// version 1.
				mActivityHandler = new UserActivityHandler(context, MyGlobal.end_name+".db", null, 1);
				if (q.getType()==0) {		
					QuizHandler mQuizHandler; 
					mQuizHandler = new QuizHandler(context, MyGlobal.end_name+".db", null, 1);
					QuestionHandler mQuestionHandler;
					mQuestionHandler = new QuestionHandler(context, MyGlobal.end_name+".db", null, 1);
					ChoiceHandler mChoiceHandler;
					mChoiceHandler = new ChoiceHandler(context, MyGlobal.end_name+".db", null, 1);
					PackHandler mPackHandler;
					mPackHandler = new PackHandler(context, MyGlobal.end_name+".db", null, 1);
					DefaultHttpClient httpclient = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(MyGlobal.appengine+"/packs/" + q.getPackID() + ".png");
					HttpResponse response = httpclient.execute(httpget);
					HttpEntity ht = response.getEntity();
					// BufferedHttpEntity reads the whole response body into memory before it is
					// decrypted.
					BufferedHttpEntity buf = new BufferedHttpEntity(ht);
					InputStream is = buf.getContent();
					// The pack is served DES-encrypted; decrypt it into a temporary private file
					Cipher cipher = Cipher.getInstance("DES");
	                DESKeySpec dks = new DESKeySpec(deskey.getBytes());
	                SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
	                SecretKey desKey = skf.generateSecret(dks);
	                cipher.init(Cipher.DECRYPT_MODE, desKey);
	                // The temporary file name includes the pack id, so downloads of different
	                // packs running at once do not write the same file.
	                String FILENAME = "test_file" + q.getPackID();
	                FileOutputStream os = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
	                CipherOutputStream cos = new CipherOutputStream(os, cipher);
	                // doCopy closes the CipherOutputStream, which finishes decryption and closes
	                // the file, so the plaintext is complete before it is read back.
	                doCopy(is, cos);
	                this.publishProgress(15);
	                FileInputStream fIn = context.openFileInput(FILENAME);
	                BufferedReader r = new BufferedReader(new InputStreamReader(fIn, "UTF-8"));
	                StringBuilder total = new StringBuilder();
	                String line;
	                // readLine drops line endings, so each line is rejoined with "\n". The file is
	                // deleted once it has been read into memory.
	                while ((line = r.readLine()) != null) {
	                    total.append(line + "\n");	                     
	                }
	                r.close();
	                context.deleteFile(FILENAME);
	                this.publishProgress(20);
	                Gson gson = new Gson();	     
					PackJson packJson = gson.fromJson(total.toString(), PackJson.class);
					this.publishProgress(30);	
					
					ArrayList<Choice> list_choices = new ArrayList<Choice>();
					ArrayList<Question> list_questions = new ArrayList<Question>();
					// A null result from Gson skips all writes and reports 0, which the UI shows
					// as a failed download.
					if (packJson!=null){
						int i = 0;
						// Each question gives up to five choices and skips null or empty ones.
						// Choice ids take the form questionID-n, so a question with ID 7 that has
						// only choices 1 and 3 gives "7-1" and "7-3". All choices are tagged with
						// the first pack entry's id.
						for (com.mellatro.json.Question question : packJson.mQuestionHandler){
							if (question.getChoice1()!=null && !question.getChoice1().equals(""))
								list_choices.add((new Choice(question.getID() + "-1", question.getChoice1(), "", question.getCorrect1(), question.getID(), question.getMediaChoice1(), packJson.mPackHandler.get(0).getID())));
							if (question.getChoice2()!=null && !question.getChoice2().equals(""))
								list_choices.add((new Choice(question.getID() + "-2", question.getChoice2(), "", question.getCorrect2(), question.getID(), question.getMediaChoice2(), packJson.mPackHandler.get(0).getID())));
							if (question.getChoice3()!=null && !question.getChoice3().equals(""))
								list_choices.add((new Choice(question.getID() + "-3", question.getChoice3(), "", question.getCorrect3(), question.getID(), question.getMediaChoice3(), packJson.mPackHandler.get(0).getID())));
							if (question.getChoice4()!=null && !question.getChoice4().equals(""))
								list_choices.add((new Choice(question.getID() + "-4", question.getChoice4(), "", question.getCorrect4(), question.getID(), question.getMediaChoice4(), packJson.mPackHandler.get(0).getID())));
							if (question.getChoice5()!=null && !question.getChoice5().equals(""))
								list_choices.add((new Choice(question.getID() + "-5", question.getChoice5(), "", question.getCorrect5(), question.getID(), question.getMediaChoice5(), packJson.mPackHandler.get(0).getID())));
							list_questions.add((new Question(question.getID(), question.getName(), question.getDescription1(), question.getQuizID(), question.getMedia1(), question.getPackID())));
							// Progress runs from 31 to 99 over the questions. With 4 questions:
							// 1/4*69 = 17.25, cast to 17, plus 30 gives 47, and the last one gives
							// 69+30 = 99. The value 100 is kept for completion.
							this.publishProgress((int)((float)++i/packJson.mQuestionHandler.size()*69f) + 30);
						}
						// Choices and questions are inserted in bulk only after the loop, so the
						// bar reaches 99 before these writes start.
						mChoiceHandler.addlist(list_choices);
						mQuestionHandler.addlist(list_questions);
						for (Quiz quiz : packJson.mQuizHandler){
							mQuizHandler.add(new com.mellatro.entity.Quiz(quiz.getName(), quiz.getID(), quiz.getDescription1(), packJson.mPackHandler.get(0).getID(), quiz.getAuthorName()));
						}			
						// Pack details come from the first pack entry, but the item count and
						// keyword are taken from the listed set q.
						Pack newpack = new Pack();
						newpack.setID(packJson.mPackHandler.get(0).getID());
						newpack.setName(packJson.mPackHandler.get(0).getName());
						newpack.setDescription(packJson.mPackHandler.get(0).getDescription1());
						newpack.setMore(packJson.mPackHandler.get(0).getDescription2());
						newpack.setType(packJson.mPackHandler.get(0).getType1());
						newpack.setAuthorName(packJson.mPackHandler.get(0).getAuthorName());
						newpack.setNumberOfItems(q.getTerm_count());
						newpack.setKeyword(q.getKeyword());
						mPackHandler.add(newpack);
						// Records a user activity entry for the pack; the card-set branch passes 1
						// where this passes 0.
						mActivityHandler.add(new UserActivity(0, packJson.mPackHandler.get(0).getID(), 0, packJson.mPackHandler.get(0).getName()));
						this.publishProgress(100);
						// isDownloaded is set only after all inserts succeed, so a later row
						// rebuild shows the completed icon.
						q.isDownloaded = true;
					}
					else
						this.publishProgress(0);
				}
				else
				if (q.getType()==1) {
					SetsHandler mSetsHandler;
					mSetsHandler = new SetsHandler(context, MyGlobal.end_name+".db", null, 1);
					TermsHandler mTermsHandler;
					mTermsHandler = new TermsHandler(context, MyGlobal.end_name+".db", null, 1);
					// The card set is requested by its numeric id, with the client key from
					// MyGlobal.
					HttpsURLConnection urlConnection = (HttpsURLConnection) new URL("https://api.quizlet.com/2.0/sets/"+ q.getId() + "?client_id="+MyGlobal.quizlet_key+"&whitespace=1").openConnection();
					InputStream in = new BufferedInputStream(urlConnection.getInputStream());
				    InputStreamReader reader = new InputStreamReader(in);
				    BufferedReader bufferedReader = new BufferedReader(reader);
				    StringBuilder builder = new StringBuilder();
				    String line;
				    line = bufferedReader.readLine();
				    this.publishProgress(20);
				    // Lines are joined without separators here, unlike the pack branch, which is
				    // harmless for JSON.
				    while (line!=null){
				    	builder.append(line);
				    	line = bufferedReader.readLine();
				    }
				    Gson gson = new Gson();
				    CardSet cardSet = gson.fromJson(builder.toString(), CardSet.class);	
				    this.publishProgress(30);
				    List<Terms> listterm = cardSet.getTerms();
				    if (listterm!=null){
					    float i = 0;
				    	for (Terms terms : listterm){				    		
				    		MTerms mTerms = new MTerms();
				    		mTerms.setDefinition(terms.getDefinition());
				    		mTerms.setId(terms.getId());
				    		mTerms.setImage(terms.getImage());
				    		mTerms.setSetsID(q.getId());
				    		mTerms.setTerm(terms.getTerm());
				    		mTermsHandler.add(mTerms);
				    		// The float counter makes the division fractional. With 3 terms the
				    		// values are 53, 76 and 99.
				    		this.publishProgress((int)(++i / listterm.size()*69f) + 30);
				    	}
				    	// The language fields from the response are copied into q before q itself
				    	// is stored as the set row.
				    	q.setLang_definitions(cardSet.getLang_definitions());
				    	q.setLang_terms(cardSet.getLang_terms());
				    	mSetsHandler.add(q);
				    	mActivityHandler.add(new UserActivity(1, q.getId() + "", 0, q.getTitle()));
				    	q.isDownloaded = true;
				    	this.publishProgress(100);
				    }
				    else{
				    	Toast.makeText(context, "Error when connecting to the server!", Toast.LENGTH_LONG).show();
				    }
				}
				// Every path that does not throw clears isDownloading here, and the catch below
				// clears it as well.
				q.isDownloading = false;
			}
			catch (Exception e){
				// Any exception, whether from the network, decryption, parsing or the database, is
				// reported as progress 0.
				this.publishProgress(0);
				q.isDownloading = false;
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
            // Both 0 and 100 lower MyGlobal.nod once, matching the rise in download(). Both hide
            // the bar and restore the icon: the not-downloaded image after a failure and the
            // downloaded image after success.
            if (values[0] == 0) {
            	MyGlobal.nod--;
            	pbdownloading.setVisibility(View.INVISIBLE);
            	imdownload.setImageResource(R.drawable.downloadl);
        		imdownload.setVisibility(View.VISIBLE);
        		Toast.makeText(context, "Error when downloading!", Toast.LENGTH_LONG).show();
            }
            else
            if (values[0] == 100) {
            	MyGlobal.nod--;
            	pbdownloading.setVisibility(View.INVISIBLE);
        		imdownload.setImageResource(R.drawable.download);
        		imdownload.setVisibility(View.VISIBLE);
            }
            else
            	if (values[0]>0)
            		pbdownloading.setProgress(values[0]);
            super.onProgressUpdate(values);
        }
	}
	
	/**
	 * Copies in 64-byte chunks until read returns -1, then flushes. Both streams are closed in
	 * finally even if a read or write throws, so callers must not use either stream afterwards.
	 */
	public static void doCopy(InputStream is, OutputStream os)
            throws IOException {
        byte[] bytes = new byte[64];
        int numBytes;
        try {
            while ((numBytes = is.read(bytes)) != -1) {
                os.write(bytes, 0, numBytes);
            }
            os.flush();
        } finally {
            os.close();
            is.close();
        }
    }
	
	/**
	 * The bytes of this string build the DESKeySpec in doInBackground, and DESKeySpec uses only
	 * the first 8 bytes.
	 */
	private static String deskey = "@FileInputStream";
}
