/*
 * Builds one result-list row for a single answer choice: a bold letter label with the choice text,
 * rendered from HTML, placed to its right. Both sit in a RelativeLayout that is added to this
 * LinearLayout. The label turns red when the user picked the choice and blue when the choice is
 * correct outside app mode 1.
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
import com.mellatro.entity_display.MChoice;

public class ResultChildrendAdapterView  extends LinearLayout  {
	 private RelativeLayout rl;
	
	 public final int CHOICE_INDEX = 14;
	 
	 public final int QUESTION_INDEX_ID = 1001;
	 
	 
	 
	public ResultChildrendAdapterView(Context context, MChoice choice, String question_name) {
		super(context);

		this.rl = new RelativeLayout(context);

		TextView tvC = new TextView(context);

		

		if (choice.UserChoose == 1) {

			// ArrayIndex is 1-based, so 1 maps to "A. " and 8 to "H. "; any value outside 1 to 8
			// throws.
			tvC.setText(index[choice.ArrayIndex - 1] + ". ");
			tvC.setTextColor(Color.rgb(255, 0, 0));

		} else {
			tvC.setText(index[choice.ArrayIndex - 1] + ". ");
			tvC.setTextSize(14);
		}

		// This runs after the pick check, so a choice that is both picked and correct ends blue at
		// size 15.
		if (choice.isCorrect() == 1 && MyGlobal.app_mode != 1) {

			tvC.setText(index[choice.ArrayIndex - 1] + ". ");
			tvC.setTextColor(Color.rgb(73, 159, 243));
			tvC.setTextSize(15);

		}
		tvC.setTypeface(null, Typeface.BOLD);
		// getTextSize returns pixels, so dividing by scaledDensity gives back sp before scaling;
		// for example, 14 sp at scaledDensity 2 reads 28, returns to 14, then is multiplied by
		// ScreenScale.
		tvC.setTextSize(tvC.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		
		// This id lets the choice text anchor RIGHT_OF the label.
		tvC.setId(QUESTION_INDEX_ID);
		
		RelativeLayout.LayoutParams Params= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		Params.setMargins(20, 8, 0, 8);
		
		rl.addView(tvC,Params);
		
		
		 tvC = new TextView(context);

		tvC.setText(Html.fromHtml(choice.getChoiceName()));
		tvC.setTextSize(14);
		tvC.setTextSize(tvC.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);

		 Params= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		
		Params.addRule(RelativeLayout.RIGHT_OF,QUESTION_INDEX_ID);
		Params.setMargins(0, 8, 4, 8);
	
		rl.addView(tvC,Params);
		
		LayoutParams lParams = new LayoutParams( LayoutParams.WRAP_CONTENT,
				 LayoutParams.WRAP_CONTENT);
		lParams.setMargins(10, 0, 0, 0);
		
		addView(rl,lParams);
	}
	
	
	 /**
	  * Field initializers run after super and before the rest of the constructor body, so this
	  * table is filled before it is read above.
	  */
	 private String[] index = {"A" , "B" ,"C" ,"D" , "E" ,"F" ,"G" , "H"};
}
