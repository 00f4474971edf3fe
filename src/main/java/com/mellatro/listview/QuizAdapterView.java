/*
 * Builds one quiz list row in code: a RelativeLayout holding the quiz name, an optional author
 * line, a description line and a hidden horizontal progress bar, wrapped in this LinearLayout with
 * fixed margins. The numeric IDs let RelativeLayout's BELOW and RIGHT_OF rules refer to the
 * children. MyGlobal.app_mode decides whether the author line exists, and so which view the
 * description sits under.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity.Quiz;

public class QuizAdapterView extends LinearLayout{

	/**
	 * These IDs are set on children so later layout rules can refer to them, and they must differ
	 * from one another within rl.
	 */
	public final int SETSNAME_ID = 1001;
	public final int AUTHOR_ID = 1002;
	public final int QUESTION_NUMBER_ID = 1003;
	public final int DESCRIPTION_ID = 1004;
	public final int BUTTON_DOWNLOAD = 1005;
	
	private Context context;
	private RelativeLayout rl;
	private ProgressBar pbdownloading;
	
	public QuizAdapterView(Context mContext, Quiz quiz) {
		super(mContext);

		context=mContext;

		rl = new RelativeLayout(context);
		// Add Name
		TextView tvText = new TextView(context);
		tvText.setText(quiz.getQuizName());
		tvText.setTypeface(null, Typeface.BOLD);
		// getTextSize returns pixels, so dividing by scaledDensity turns the value back into the
		// sp that setTextSize(float) expects; ScreenScale and the factor 1.3 then enlarge it. For
		// example, 28 px at scaledDensity 2 and ScreenScale 1 gives 14 sp, and the title gets 18.2
		// sp.
		tvText.setTextSize(1.3f * tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		
		RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if(MyGlobal.darkmode){
			tvText.setTextColor(Color.WHITE);
		}
		rl.addView(tvText, Params);
		tvText.setId(SETSNAME_ID);
		
		// Params is the same object already attached to the title, so this changes the title's
		// margins.
		Params.setMargins(0, 0, 0, 0);
		
		// When app_mode is 1, the author label and value are skipped, and the description rows
		// anchor to the title instead.
		if(MyGlobal.app_mode!=1){
			// Add AUTHOR
			tvText = new TextView(context);

			tvText.setText("Created by:");

			tvText.setTextColor(Color.rgb(153, 153, 153));
			tvText.setTypeface(null, Typeface.BOLD);
			tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
			tvText.setId(AUTHOR_ID);
			Params = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			Params.addRule(RelativeLayout.BELOW, SETSNAME_ID);
			Params.setMargins(0, 2, 0, 0);
			rl.addView(tvText, Params);

			tvText = new TextView(context);
			String author = quiz.getAuthorName();
			// Authors longer than 100 characters are cut to the first 100 plus an ellipsis before
			// being parsed as HTML, so 150 characters become 103. A null author leaves the value
			// empty.
			if(author != null && author.length() > 100){
				author = author.substring(0, 100) + "...";
			}

			
			if(author != null){
				tvText.setText(Html.fromHtml(author));
			}
			tvText.setTextColor(Color.rgb(73, 159, 243));
			tvText.setTypeface(null, Typeface.ITALIC);
			tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

			Params = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			Params.addRule(RelativeLayout.RIGHT_OF,AUTHOR_ID);
			Params.addRule(RelativeLayout.BELOW, SETSNAME_ID);
			Params.setMargins(4, 2, 0, 0);
			rl.addView(tvText, Params);
		}

		// Add Description
		tvText = new TextView(context);
		tvText.setText("Description:");

		tvText.setTextColor(Color.rgb(153, 153, 153));
		tvText.setTypeface(null, Typeface.BOLD);
		tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		tvText.setId(DESCRIPTION_ID);

		Params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Anchoring to AUTHOR_ID works only when the author label was added, so this choice must
		// follow the same app_mode test as above.
		if(MyGlobal.app_mode!=1){
			Params.addRule(RelativeLayout.BELOW, AUTHOR_ID);
		}else{
			Params.addRule(RelativeLayout.BELOW, SETSNAME_ID);
		}

		Params.setMargins(0, 2, 0, 0);
		rl.addView(tvText, Params);

		tvText = new TextView(context);
		if(quiz.getDescription() != null){
			// Descriptions of 120 characters or more are cut to 120 plus an ellipsis, so a
			// 120-character text becomes 123 characters; shorter ones are shown whole.
			if(quiz.getDescription().length() >= 120){
				
				String description = quiz.getDescription().substring(0, 120) + "...";
				tvText.setText(Html.fromHtml(description));
			}else{
				tvText.setText(Html.fromHtml(quiz.getDescription()));
			}
		}
		tvText.setTextColor(Color.rgb(73, 159, 243));
		tvText.setTypeface(null, Typeface.ITALIC);
		tvText.setTextSize(tvText.getTextSize() / MyGlobal.scaledDensity * MyGlobal.ScreenScale);

		Params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		Params.addRule(RelativeLayout.RIGHT_OF,DESCRIPTION_ID);
		if(MyGlobal.app_mode!=1){
			Params.addRule(RelativeLayout.BELOW, AUTHOR_ID);
		}else{
			Params.addRule(RelativeLayout.BELOW, SETSNAME_ID);
		}

		Params.setMargins(4, 2, 0, 0);
		rl.addView(tvText, Params);
		
		// The bar is 120 px wide, pinned to the right edge and centered vertically, and starts
		// invisible at 0 of 100, so it holds its place in the layout without showing.
		pbdownloading = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		pbdownloading.setProgress(0);
		pbdownloading.setMax(100);

		Params = new RelativeLayout.LayoutParams(
				120,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Params.addRule(RelativeLayout.CENTER_VERTICAL);
		Params.setMargins(0, 0, 16, 0);
		rl.addView(pbdownloading, Params);
		pbdownloading.setVisibility(View.INVISIBLE);
		
		
		// set layout params for parent 
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.setMargins(12, 4, 0, 10);
		addView(rl,lParams);
	}
}
