/*
 * Builds one horizontal row for a user-activity record. A relative-time label on the left takes
 * one share of the width, and an HTML-formatted description on the right takes three shares. The
 * description is picked from the record's numeric type. The record's related string is inserted
 * into it, underlined in most cases, or in coloured italics inside quotes for type 5.
 */
package com.mellatro.listview;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.entity.UserActivity;

import java.util.Date;

public class UserActivityAdapterView extends LinearLayout{

	int ArrayIndex;
	/**
	 * The suppression covers the FILL_PARENT constants and the single-argument Html.fromHtml used
	 * below.
	 */
	@SuppressWarnings("deprecation")
	public UserActivityAdapterView(Context context,UserActivity a) {
		super(context);
		context1=context;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams Params_main;
		Params_main=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		final TextView tvActivity;
		final TextView tvTime;
		
		// getDate() is read as epoch milliseconds. getRelativeTimeSpanString measures it against
		// the current time at one-second resolution, with abbreviated units, so a recent record
		// shows as a short "ago" span rather than a calendar date.
		Date d1 = new Date(a.getDate());
		
		CharSequence time_ago = DateUtils.getRelativeTimeSpanString(
		        d1.getTime(),
		        new Date().getTime(),
		        DateUtils.SECOND_IN_MILLIS,
		        DateUtils.FORMAT_ABBREV_RELATIVE);
		
		LayoutParams Params;
		tvTime=new TextView(context);
		tvTime.setText(time_ago+":");
			// Width 0 with weight 1, against the description's weight 3, splits the row 1:3. On a
			// 400px row the time label gets about 100px, less its 12px left margin.
			Params = new LayoutParams(0, LayoutParams.FILL_PARENT);
			Params.setMargins(12, 15, 0, 15);
			Params.weight=1;
			addView(tvTime,Params);
			
		tvActivity=new TextView(context);
		// Types 7 through 12 all give the same "Searched with keyword" text. Type 6 ignores the
		// related string. Any type outside 0–12 leaves the description empty.
		if(a.getType()==0){
			tvActivity.setText(Html.fromHtml("<b>Downloaded</b> <u>"+a.getString_Related()+"</u> test set"));
		}
		else if(a.getType()==1){
			tvActivity.setText(Html.fromHtml("<b>Downloaded</b> <u>"+a.getString_Related()+"</u> flashcard set"));
		}
		else if(a.getType()==2){
			tvActivity.setText(Html.fromHtml("<b>Downloaded</b> <u>"+a.getString_Related()+"</u> trivia set"));
		}
		else if(a.getType()==3){
			tvActivity.setText(Html.fromHtml("<b>Took</b> <u>"+a.getString_Related()+"</u> test"));
		}
		else if(a.getType()==4){
			tvActivity.setText(Html.fromHtml("<b>Viewed</b> <u>"+a.getString_Related()+"</u> flashcard"));
		}
		else if(a.getType()==5){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <font color='#00a8ec'><i>\""+a.getString_Related()+"\"</i></font>"));
		}
		else if(a.getType()==6){
			tvActivity.setText(Html.fromHtml("Update profile"));
		}
		else if(a.getType()==7){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		else if(a.getType()==8){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		else if(a.getType()==9){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		else if(a.getType()==10){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		else if(a.getType()==11){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		else if(a.getType()==12){
			tvActivity.setText(Html.fromHtml("<b>Searched</b> with keyword <u>"+a.getString_Related()+"</u>"));
		}
		tvActivity.setGravity(Gravity.CENTER_VERTICAL);
		
			// Zero width plus weight 3 gives the description the other three quarters of the row.
			Params = new LayoutParams(0, LayoutParams.FILL_PARENT);
			Params.setMargins(5,0,0, 0);
			Params.weight=3;
			addView(tvActivity,Params);
	
	}

	Context context1;
}
