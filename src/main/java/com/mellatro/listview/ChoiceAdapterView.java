/*
 * Builds one row of a quiz question's choice list from an MChoice, branching on its Type. Type -2
 * gives an info icon that opens a web dialog, -1 a large blue header, 0 the question text, and any
 * other value a letter badge followed by the answer text. For answer rows, the hosting
 * BaseDoQuizActivity's question at ArrayIndex decides whether the result is revealed with
 * animations and Correct or Wrong tags.
 */
package com.mellatro.listview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.activity.BaseDoQuizActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.entity_display.MChoice;
import com.mellatro.others.AppDialog;

public class ChoiceAdapterView extends LinearLayout {
	/**
	 * Built on the first tap of the info icon and reused for later taps, so ShowDialogWeb runs at
	 * most once per row view.
	 */
	private AlertDialog show_topic_dialog=null;
	public ChoiceAdapterView(final Context context,final MChoice choice ,int ArrayIndex){ 
	    super(context);
	
	    if (choice.Type==-2){		 
			ImageView ivLogo = new ImageView(context);
			ivLogo.setOnClickListener(new OnClickListener() {
			    public void onClick(View v) {
		    		if (show_topic_dialog == null)
		    			show_topic_dialog = new AppDialog(context).ShowDialogWeb("Info",choice.getChoiceName());
		    		show_topic_dialog.show();	            
			    }
		    });
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			Params.setMargins(0, MyGlobal.fivedp, 0, 0); 
			ivLogo.setImageResource(R.drawable.btn_show_topic);
			Params.gravity = Gravity.CENTER;
			addView(ivLogo, Params);
			this.setGravity(Gravity.CENTER);			
	    } else
		if (choice.Type==-1){		 
			TextView tvText =  new TextView(context);			
			tvText.setText(choice.getChoiceName());
			tvText.setTextColor(Color.rgb(73,159,243));	
			tvText.setTypeface(null,Typeface.BOLD);
			// Header text is scaled by 1.7 times question_font_size, on top of the same
			// pixel-to-sp conversion used in the other branches.
			tvText.setTextSize((1.7f*MyGlobal.question_font_size)*(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale));			
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			Params.setMargins(6, 6, 0, 0);
			addView(tvText,Params);		
		}  else 
		if (choice.Type==0){		 
			TextView tvText =  new TextView(context);
			
			// Media that is non-empty and not an .mp3 adds a red "Show image" hint under the text;
			// audio or no media shows the text alone.
			if (choice.getMedia()!=null && !choice.getMedia().equals("")){
				 if (choice.getMedia().endsWith(".mp3")){
					 tvText.setText(Html.fromHtml(choice.getChoiceName()));	
				 }else { tvText.setText(Html.fromHtml(choice.getChoiceName()+"<br><font color='#aa0000'>(<u>Show image</u>)</font>" ));					 
				 }	 
			}else {
				 tvText.setText(Html.fromHtml(choice.getChoiceName()));
			} 
			
			if (MyGlobal.darkmode) tvText.setTextColor(Color.rgb(222,222,222));	
				else tvText.setTextColor(Color.rgb(22,22,22));
			tvText.setTypeface(null,Typeface.BOLD);
			tvText.setTextSize((1.3f*MyGlobal.question_font_size)*(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale));			
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			Params.setMargins(15, 6, 0, 0);
			addView(tvText,Params);		
		}else {		
		    ImageView ivLogo = new ImageView(context);
		    // Choose picks the highlighted badge set; a Type outside 1 to 5 leaves the badge
		    // ImageView with no image.
		    if (choice.Choose){
				if (choice.Type==1){	ivLogo.setImageResource(R.drawable.choice_al);}
				else if (choice.Type==2){	ivLogo.setImageResource(R.drawable.choice_bl);	}
				else if (choice.Type==3){	ivLogo.setImageResource(R.drawable.choice_cl);	}
				else if (choice.Type==4){ 	ivLogo.setImageResource(R.drawable.choice_dl);	}
				else if (choice.Type==5){	ivLogo.setImageResource(R.drawable.choice_el);	}
		    } else{
				if (choice.Type==1){	ivLogo.setImageResource(R.drawable.choice_a);}
				else if (choice.Type==2){	ivLogo.setImageResource(R.drawable.choice_b);	}
				else if (choice.Type==3){	ivLogo.setImageResource(R.drawable.choice_c);	}
				else if (choice.Type==4){ 	ivLogo.setImageResource(R.drawable.choice_d);	}
				else if (choice.Type==5){	ivLogo.setImageResource(R.drawable.choice_e);	}
		    }	
		    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		    addView(ivLogo,Params);
		    
			TextView tvText =  new TextView(context);		
			tvText.setText(Html.fromHtml(choice.getChoiceName()));	
						
            // Needs context to be a BaseDoQuizActivity with a question at ArrayIndex, or the cast
            // or lookup fails; once that question's status is nonzero, the result is shown.
            if (((BaseDoQuizActivity) context).lstQuestion.get(ArrayIndex).status!=0){
				// The correct choice shakes and is tagged Correct whether or not it was chosen;
				// other choices fade out, and only a chosen one is tagged Wrong.
				if (choice.isCorrect()==1){
					Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
					tvText.startAnimation(shake) ;
					tvText.setText(Html.fromHtml(choice.getChoiceName()+"<font color='#006ddd'> (Correct)</font>"));
				}
				else {
					Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_out);
					tvText.startAnimation(fade);
					if (choice.Choose) tvText.setText(Html.fromHtml(choice.getChoiceName()+"<font color='red'> (Wrong)</font>"));
				}
            }
			if (MyGlobal.darkmode) tvText.setTextColor(Color.rgb(222,222,222));	
				else tvText.setTextColor(Color.rgb(22,22,22));
			tvText.setTypeface(null,Typeface.BOLD);			
			tvText.setTextSize((1.3f*MyGlobal.question_font_size)*(tvText.getTextSize() / MyGlobal.scaledDensity*MyGlobal.ScreenScale));			
			LinearLayout.LayoutParams Params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			Params1.setMargins(6, 6, 0, 0);
			addView(tvText,Params1);			
		}		 
	}	
}
