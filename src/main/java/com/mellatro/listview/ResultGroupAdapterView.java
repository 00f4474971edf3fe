/*
 * Builds the header row of a result list for one question: a bold "Q<n>: " label with the question
 * text, rendered from HTML, to its right. Both sit in a RelativeLayout that is added to this
 * LinearLayout. The label is blue when the user answered correctly or app mode is 1, and red
 * otherwise.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity_display.MQuestion_Result;

public class ResultGroupAdapterView extends LinearLayout  {

	private RelativeLayout rl;
	public final int QUESTION_INDEX = 15;
	public final int QUESTION_INDEX_ID = 1001;
	
	public ResultGroupAdapterView(Context context, MQuestion_Result q) {
		super(context);
		
		rl = new RelativeLayout(context);
		
 
		TextView tvQ = new TextView(context);
		tvQ.setText("Q" + q.getIndex() + ": ");
	

		// In app mode 1 every label is blue whatever the user answered.
		if (q.getUserCorrect() == 1 || MyGlobal.app_mode == 1) {
			tvQ.setTextColor(Color.rgb(73, 159, 243));
		} else {
			tvQ.setTextColor(Color.rgb(255, 0, 0));
		}
		
		tvQ.setTypeface(null, Typeface.BOLD);
		tvQ.setTextSize(15);
		// The question text below anchors to this id through RIGHT_OF; the id only needs to be
		// unique within rl.
		tvQ.setId(QUESTION_INDEX_ID);
		
		// Reads the size back in pixels, converts it to sp and scales it; for example, size 15 at
		// scaledDensity 3 reads 45, giving 15 times ScreenScale.
		tvQ.setTextSize(tvQ.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		
		  RelativeLayout.LayoutParams Params= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		  Params.setMargins(6, 0, 0, 20);
		  Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rl.addView(tvQ,Params);
		
		
		
		 tvQ = new TextView(context);
		tvQ.setText(Html.fromHtml(q.getQuestionName()));
		tvQ.setTypeface(null, Typeface.BOLD);
		tvQ.setTextSize(15);
		tvQ.setTextSize(tvQ.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		
		
		Params= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		
		Params.addRule(RelativeLayout.RIGHT_OF,QUESTION_INDEX_ID);
		Params.setMargins(0, 0, 40, 20);
		Params.addRule(RelativeLayout.CENTER_VERTICAL);
	
		rl.addView(tvQ,Params);
		
		
		
		 LayoutParams lParams = new LayoutParams( LayoutParams.WRAP_CONTENT,
				 LayoutParams.WRAP_CONTENT);
		lParams.setMargins(10, 10, 0, 0);
		
		addView(rl,lParams);
		

	}

}
