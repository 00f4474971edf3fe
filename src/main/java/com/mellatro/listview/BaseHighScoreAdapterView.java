/*
 * Builds one horizontal high-score row from an MHighScore with four columns: rank, avatar, user
 * name and score. Ranks one to three get a larger font and a blue colour shared by all the row's
 * text. Other rows use black, or light grey in dark mode. The current user's avatar comes straight
 * from MyGlobal.bmAvatar64 or a default image. Any other user first shows the default, and a
 * background getAvatarTask swaps in a fetched bitmap, using the shared MyGlobal.user_avatars map,
 * keyed by file name, to choose between downloading, updating or reading the copy saved in
 * imageDir.
 */
package com.mellatro.listview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.controlvariable.UserAvatar;
import com.mellatro.entity_display.MHighScore;
import com.mellatro.others.MyFunc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class BaseHighScoreAdapterView extends LinearLayout{
	private Context context;
	protected TextView tvUserName;
	protected ImageView imAvatar;
	public BaseHighScoreAdapterView(Context context,MHighScore highscore) {
		
		super(context);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT
				);
		lParams2.setMargins(6, 0, 0, 0);
		
		//rank
		TextView tvText = new TextView(context);
		// Ranks 1 to 20 show as "N."; rank 21 and above shows "..." instead of a number.
		if(highscore.getRank()<21)
			tvText.setText(""+highscore.getRank()+".");
		else 
			tvText.setText("...");
		// Defaults for ranks below the top three; font_size below turns the default pixel size
		// into sp by dividing by scaledDensity, then scales it by ScreenScale, e.g. 42px at
		// scaledDensity 3 and ScreenScale 1 gives 14.
		int c = Color.rgb(0, 0, 0);
		
		//day la do lon, kich co chu 
		float font_size = (tvText.getTextSize()/MyGlobal.scaledDensity)*MyGlobal.ScreenScale;
		
		if(highscore.getRank()<=3)
		{
			// The top three add 4 minus the rank in pixels before converting: rank 1 gains 3px,
			// rank 2 gains 2px, rank 3 gains 1px, so with 42px and scaledDensity 3 rank 1 gets
			// 45/3 = 15.
			font_size = ((tvText.getTextSize()+4-highscore.getRank())/MyGlobal.scaledDensity)*MyGlobal.ScreenScale;
			c = Color.rgb(73,159,243);
		}
		else
		{
			if(MyGlobal.darkmode)
				c = Color.rgb(222, 222, 222);
		}
		
		tvText.setTypeface(null, Typeface.BOLD);
		tvText.setTextSize(font_size);
		tvText.setTextColor(c);
		tvText.setGravity(Gravity.CENTER);
		
		
		// Zero width means this column's width comes from its weight share; the weights are rank
		// 1, name 2, score 2, and the avatar also has weight 1 on top of its fixed size.
		LinearLayout.LayoutParams Params = 
				new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
		Params.setMargins(0, 10, 0, 10);
	    Params.weight = 1;
		addView(tvText,Params);
		
		
		//user_avatar
		imAvatar = new ImageView(context);
		
		// The current user's row never starts a task; it uses the in-memory avatar or the default
		// one.
		if(MyGlobal.user_id.equals(highscore.getUserID()))
		{
			if(MyGlobal.bmAvatar64!=null)
			{
				imAvatar.setImageBitmap(MyGlobal.bmAvatar64);
			}
			else 
			{
				imAvatar.setImageResource(MyFunc.getDefautAvatar(highscore.getUserID()));
			}
		}
		else
		{	
			// From Honeycomb on, the thread-pool executor lets the tasks of many rows run at once;
			// older versions use plain execute.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
				new getAvatarTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "avatar64_"+highscore.getUserID()+".jpg");
			else
				new getAvatarTask().execute("avatar64_"+highscore.getUserID()+".jpg");
			
			// The default shows until onPostExecute, which runs later on the UI thread, replaces
			// it with a non-null result.
			imAvatar.setImageResource(MyFunc.getDefautAvatar(highscore.getUserID()));
		}
		LinearLayout.LayoutParams Params1 = new LinearLayout.LayoutParams(
				MyGlobal.dimension64, 
				MyGlobal.dimension64);
		Params1.setMargins(0, 10, 0, 10);
	    Params1.weight = 1;
		addView(imAvatar,Params1);
		
		
		//user_name
		tvUserName = new TextView(context);
		String name = highscore.getUserName();
		// The name is parsed as HTML, so tags and entities in it are rendered rather than shown
		// literally.
		tvUserName.setText(Html.fromHtml(name));
		tvUserName.setTypeface(null, Typeface.BOLD);
		tvUserName.setTextSize(font_size);
		tvUserName.setTextColor(c);
		tvUserName.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams Params2 = 
				new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
		Params2.setMargins(0, 10, 0, 10);
	    Params2.weight = 2;
		addView(tvUserName,Params2);
		
		
		//score
		tvText = new TextView(context);
		// tvText is reused for the score; the rank view is already added, so it stays in the row.
		tvText.setText(""+ highscore.getScore());
		tvText.setTypeface(null, Typeface.BOLD);
		tvText.setTextSize(font_size);
		tvText.setTextColor(c);
		tvText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams Params3 = 
				new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
		Params3.setMargins(0, 10, 0, 10);
		Params3.weight = 2;//weight=2 thi dieu gi cung gap doi
		addView(tvText,Params3);
		
		setGravity(Gravity.CENTER);
	}
	
	private class getAvatarTask extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			// An unseen file name is registered with state 0 before downloading; while its state
			// stays 0, later tasks for that name match no branch and return null, which leaves the
			// default avatar.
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
						File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
						// Reads the file of the same name from the app-private imageDir folder; a
						// missing file raises an IOException that is caught, leaving bitmap null.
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
			// A null result keeps the default avatar set in the constructor.
			if(bitmap!=null)
			{
				imAvatar.setImageBitmap(bitmap);
			}
			
			super.onPostExecute(bitmap);
		}
		
	}
}
