/*
 * Builds one horizontal row of a profile list from an MUserActivity, with the children chosen by
 * the activity's Kind. Kind 2 gives an avatar beside a generated user name. Every other Kind gives
 * a narrow label, and Kinds 0 and 3 to 6 add a wider detail text after it. The detail text is HTML
 * built from the activity's fields, shared preferences, MyGlobal state or, for type 3 activities,
 * a Test read from the local database. The constructor builds the whole row once, and changetopb
 * can later replace all of it with a progress bar.
 */
package com.mellatro.listview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Test;
import com.mellatro.entity_display.MUserActivity;
import com.mellatro.others.MyFunc;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Date;

public class BaseProfileAdapterView extends LinearLayout{
	/**
	 * Grey for incomplete tests; the constructor swaps in a darker grey in dark mode before any
	 * text uses it.
	 */
	private String color_grey="#AAAAAA";
	/**
	 * Holds the R.color.mau_xanhlo colour as a #RRGGBB string so it can be put inside Html font
	 * tags; the constructor fills it in.
	 */
	private String mau_xanhlo="";
	protected ImageView imAvatar;
	/**
	 * Avatar action labels, set only for Kind 2: three entries when a custom avatar bitmap exists,
	 * two otherwise, and null for every other Kind.
	 */
	protected String[] items = null;

	@SuppressWarnings("deprecation")
	public BaseProfileAdapterView(final Context context, MUserActivity  userActivity,int position) { 
		 super(context); 	
		 setOrientation(HORIZONTAL);	
		 // Masking with 0xFFFFFF drops the alpha byte so the result always has six hex digits; for
		 // example 0xFF1E88E5 becomes "#1E88E5".
		 mau_xanhlo = String.format("#%06X", (0xFFFFFF & context.getResources().getColor(R.color.mau_xanhlo)));	
		 if(MyGlobal.darkmode) color_grey = "#444444";
		 if (userActivity.Kind==2) { 
			 imAvatar = new ImageView(context);			
			 LinearLayout.LayoutParams Params;
			// A stored avatar bitmap adds the reset option; without one, the default avatar for
			// the user id is shown.
			if (MyGlobal.bmAvatar!=null) {
				imAvatar.setImageBitmap(MyGlobal.bmAvatar);
				items = new String[] {"Take from camera", "Select from gallery","Reset to default"};
				Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			}else {
				items = new String[] {"Take from camera", "Select from gallery"};
				imAvatar.setImageResource(MyFunc.getDefautAvatar(MyGlobal.user_id));
				Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			}	
			Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
		 	addView(imAvatar, Params);			
		 	TextView tvText =  new TextView(context);
		 	// getTextSize is in pixels but setTextSize takes sp, so the value is divided by
		 	// MyGlobal.scaledDensity before ScreenScale and the 1.2 enlargement are applied; 42 px
		 	// with scaledDensity 3 and ScreenScale 1 gives 16.8 sp.
		 	tvText.setTextSize(tvText.getTextSize()*1.2f / MyGlobal.scaledDensity*MyGlobal.ScreenScale);
		 	// Needs a user_id of at least six characters, because substring throws on a shorter
		 	// one.
		 	tvText.setText("User_"+MyGlobal.user_id.substring(0, 6));
		 	tvText.setGravity(Gravity.BOTTOM);
		 	// Full row height with bottom gravity places the name at the lower edge of the row,
		 	// which is as tall as the avatar plus its margins.
		 	LinearLayout.LayoutParams Params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			Params1.setMargins(0,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);	
		 	addView(tvText,Params1);
		 } else {
			 // The label here has weight 0.9 and the detail text added later has weight 3.1, so
			 // the label gets about 0.9/4.0 of the spare width; for Kind 1 the label is the only
			 // child.
			 this.setGravity(Gravity.CENTER_VERTICAL);		 
			 TextView tvText = new TextView(context);
			 tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);	
			 if (userActivity.Kind==0){
				 Date d1 = new Date(userActivity.getDate());
		    	 // Relative time from the activity's timestamp to now, with seconds as the
		    	 // smallest unit and abbreviated wording, followed by a colon.
		    	 CharSequence time_ago = DateUtils.getRelativeTimeSpanString(d1.getTime(), new Date().getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);	
		    	 tvText.setText(time_ago+":");
			 }else if (userActivity.Kind==1){
				 tvText.setText(userActivity.TextDisplay1);
				 tvText.setTypeface(null,Typeface.BOLD);
				 tvText.setTextColor(getResources().getColor(R.color.mau_xanhlo));
				 tvText.setPadding(0, MyGlobal.fivedp*3,0, 0); 
			 }else if (userActivity.Kind==3 || userActivity.Kind==4 || userActivity.Kind==5 || userActivity.Kind==6){
				 tvText.setText(userActivity.TextDisplay1);
			 } 
			 LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
			 Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
			 Params.weight=0.9f;
			 addView(tvText,Params); 
		 } 
		 
		 if (userActivity.Kind==3){		 
				TextView tvText =  new TextView(context);
				tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);					
				// Shows the global user name followed by a small underlined edit hint in the
				// mau_xanhlo colour.
				tvText.setText(Html.fromHtml(MyGlobal.user_name+" <font color='"+mau_xanhlo+"'><u><small>edit"+"</small></u></font>"));	
				LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
				Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
				Params.weight=3.1f;
				addView(tvText,Params); 
		 }
		 
		 if (userActivity.Kind==4){		 
				 TextView tvText =  new TextView(context);
				 tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);
				 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);		
				 // Falls back to the display name of the device locale's country when no
				 // user_livein preference is stored.
				 tvText.setText(Html.fromHtml(preferences.getString("user_livein", getResources().getConfiguration().locale.getDisplayCountry())+" <font color='"+mau_xanhlo+"'><u><small>edit"+"</small></u>"));				
				 LinearLayout.LayoutParams Params =new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
				 Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
				 Params.weight=3.1f;
				 addView(tvText,Params); 
		 }
		 
		 if (userActivity.Kind==5){		 
			 TextView tvText =  new TextView(context);
			 tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);
			 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);			
			 // If no user_about preference is stored, the literal "anything" is shown.
			 tvText.setText(Html.fromHtml(preferences.getString("user_about", "anything")+" <font color='"+mau_xanhlo+"'><u><small>edit"+"</small></u>"));			
			 LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
			 Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
			 Params.weight=3.1f;
			 addView(tvText,Params); 
		 }
		 
		 if (userActivity.Kind==6){		 
			 TextView tvText =  new TextView(context);
			 tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);
			 tvText.setText(userActivity.TextDisplay2);
			 LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
			 Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
			 Params.weight=3.1f;
			 addView(tvText,Params); 
		 }
		 
		 if (userActivity.Kind==0){		 
				 TextView tvText =  new TextView(context);
				 tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale);
				 // Kind 0 picks its sentence from getType(); a type that matches no branch leaves
				 // the detail text empty.
				 if (userActivity.getType()==0) tvText.setText(Html.fromHtml("<b>Downloaded</b> <u>" + userActivity.getString_Related() + "</u> quiz set"));
				 else 
					 if (userActivity.getType()==1) tvText.setText(Html.fromHtml("<b>Downloaded</b> <u>" + userActivity.getString_Related() + "</u> flashcard set"));
				 else 
					 if (userActivity.getType()==2) tvText.setText(Html.fromHtml("<b>Downloaded</b> <u>" + userActivity.getString_Related() + "</u> trivia set"));
				 else 
					if (userActivity.getType()==3) {
						// Opens the test database named from MyGlobal.end_name and loads the test
						// whose id is the activity's getNumber_Related value.
						TestHandler mTestHandler = new TestHandler(context,MyGlobal.end_name+".db", null,1);
						Test test=mTestHandler.getbyID(userActivity.getNumber_Related());
						// A score of -1 is shown in grey as an incomplete attempt; any other score
						// is shown with a review hint.
						if (test.getScore()!=-1){
							String score="";
							// Blue needs more than half the questions under integer division: with
							// 10 questions, 6 is blue and 5 is red; with 7, 7/2 is 3, so 4 is
							// already blue.
							if (test.getScore()>test.getNoq()/2) score = "(Score: <font color='blue'>"+test.getScore()+"/"+test.getNoq()+"</font>)";
							else score = "(Score: <font color='red'>"+test.getScore()+"/"+test.getNoq()+"</font>)";
							tvText.setText(Html.fromHtml("<b>Took</b> <u>" + userActivity.getString_Related() + "</u> quiz"+score+" <font color='"+mau_xanhlo+"'><u><small>review"+"</small></u></font>"));
						}else {							
							tvText.setTextColor(Color.parseColor(color_grey));
							tvText.setText(Html.fromHtml("<b>Took</b> <u>" + userActivity.getString_Related() + "</u> quiz (Incomplete)"));
						}
						
					}
					else 
					    if (userActivity.getType()==4) tvText.setText(Html.fromHtml("<b>Viewed</b> <u>" + userActivity.getString_Related() + "</u> flashcard"));
					else 
					    if (userActivity.getType()==5) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <font color='#00a8ec'><i>\"" + userActivity.getString_Related() + "\"</i></font>"));
					else 
					    if (userActivity.getType()==6) tvText.setText(Html.fromHtml("Update profile"));
					else 
					    if (userActivity.getType()==7) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
					    if (userActivity.getType()==8) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
					    if (userActivity.getType()==9) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
					    if (userActivity.getType()==10) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
						if (userActivity.getType()==11) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
						if (userActivity.getType()==12) tvText.setText(Html.fromHtml("<b>Searched</b> with keyword <u>" + userActivity.getString_Related() + "</u>"));
					else 
						if (userActivity.getType()==13) {
							// A related string ending in " 1" takes the singular "question"; any
							// other value takes the plural.
							if (userActivity.getString_Related().endsWith(" 1")) tvText.setText(Html.fromHtml("<b>Answed</b> correctly " + userActivity.getString_Related() + " question in the <u>Learning feed</u> <font color='"+mau_xanhlo+"'><u><small>review"+"</small></u></font>"));
							else tvText.setText(Html.fromHtml("<b>Answed</b> correctly " + userActivity.getString_Related() + " questions in the <u>Learning feed</u> <font color='"+mau_xanhlo+"'><u><small>review"+"</small></u></font>"));
						}
					else 
						if (userActivity.getType()==20) tvText.setText(Html.fromHtml("<b>" + userActivity.getString_Related() + "</b>"));
				   tvText.setGravity(Gravity.CENTER_VERTICAL);
				   LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
				   // These margins are raw pixels, unlike the fivedp-based margins used elsewhere
				   // in the row.
				   Params.setMargins(5, 0, 0, 0);
				   Params.weight=3.1f;
				   addView(tvText,Params); 
		 } 	 
	}	
	/**
	 * Removes every child, including avatar and texts, and shows an indeterminate
	 * SmoothProgressBar across the row's width; nothing here puts the old content back.
	 */
	void changetopb(Context context){	
		removeAllViews();
		SmoothProgressBar pb=new SmoothProgressBar(context);	
		pb.setIndeterminate(true);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		Params.setMargins(MyGlobal.fivedp*2,MyGlobal.fivedp*2, MyGlobal.fivedp*2, MyGlobal.fivedp*2);
		addView(pb,Params);
	}
}
