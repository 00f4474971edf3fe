/*
 * Builds one history row for a test: its start time, then either the score over the question count
 * or "Incomplete", in bold at a fixed size.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.entity_display.MTest;

public class TestAdapterView extends LinearLayout {
	Context context1;
	int ArrayIndex;	
	/**
	 * This is passed to setTextSize, so the size is in sp.
	 */
	public static final int CONTENT_FONT_SIZE = 20;
	
	public TestAdapterView(Context context, MTest t_test) {
		super(context);
		context1 = context;		
		LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lParams.setMargins(6, 0, 0, 0);		
		//Show start time and score
		TextView tvText = new TextView(context);
		// A score of -1 marks a test with no recorded result. Otherwise a score above half the
		// question count is blue and the rest are red, so with 10 questions 6 is blue and 5 is
		// red.
		if (t_test.getScore()!=-1){
			if (t_test.getScore()>t_test.getNoq()/2) 
				tvText.setText(Html.fromHtml(t_test.getStartTime() + " - " + "<font color='blue'>" + t_test.getScore() + "/" + t_test.getNoq() + "</font>" ));
			else
				tvText.setText(Html.fromHtml(t_test.getStartTime() + " - " + "<font color='red'>" + t_test.getScore() + "/" + t_test.getNoq() + "</font>" ));
		}
		else
			tvText.setText(Html.fromHtml(t_test.getStartTime() + " - " + "Incomplete"));
		tvText.setTypeface(null, Typeface.BOLD);
		tvText.setTextSize(CONTENT_FONT_SIZE);
		lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lParams.setMargins(16, 10, 0, 10);
		addView(tvText, lParams);
		
	}  		
}
