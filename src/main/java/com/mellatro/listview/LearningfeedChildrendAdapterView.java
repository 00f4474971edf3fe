/*
 * Wires tap handlers onto a learning-feed child row after the base class has built it; tvComment,
 * tvHelp, dateFormat, help_dialog and Update_Question_Activity all come from
 * BaseLearningfeedChildrendAdapterView. Only choices of Type -3 get listeners, and each tap opens
 * a dialog and then records the action through Update_Question_Activity with the current time
 * formatted by dateFormat.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;

import com.mellatro.entity_display.MChoice;
import com.mellatro.fragment.BaseLearningFeedFragment;
import com.mellatro.others.AppDialog;
import com.mellatro.others.CommentDialog;

import java.util.Calendar;

public class LearningfeedChildrendAdapterView extends BaseLearningfeedChildrendAdapterView{

	public LearningfeedChildrendAdapterView(Context context, final MChoice choice, int groupPosition, int childPosition, boolean isDoing, boolean isDone, final BaseLearningFeedFragment mLearningfeedFragment) {
		super(context, choice, groupPosition, childPosition, isDoing, isDone, mLearningfeedFragment);
		
		mContext = context;
		
		// Rows with status -1, with Type -6, -5 or -4, or with Type 10 and above get no listeners,
		// so they stay inert.
		if(choice.status!=-1 && choice.Type != -6 &&  choice.Type != -5 && choice.Type != -4 && choice.Type < 10){
			
			if(choice.Type == -3){
				
				tvComment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {

						// The last CommentDialog argument is 0 here and 1 in the help fallback
						// below; these are the only two values this class passes.
						new CommentDialog().showDialog(mContext,choice.getQuestionID(),choice.getQuestionName(),0);
						Update_Question_Activity(choice.getQuestionID(),"View Comment", dateFormat.format(Calendar.getInstance().getTime()));	
					}
				});
				
				
				tvHelp.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {

						// A non-empty description counts as a system hint and is shown as web
						// content. The dialog is built once and cached in help_dialog, so later
						// taps reuse it, and an existing dialog keeps the description it was built
						// with.
						if(choice.getDescription() != null && !choice.getDescription().equals("")){
							
							if(help_dialog == null){
								help_dialog = new AppDialog(mContext).ShowDialogWeb("Help", choice.getDescription());
							}
							help_dialog.show();
							Update_Question_Activity(choice.getQuestionID(),"Show System Hint", dateFormat.format(Calendar.getInstance().getTime()));
							
						}else{	
							
							new CommentDialog().showDialog(mContext,choice.getQuestionID(),choice.getQuestionName(),1);
							Update_Question_Activity(choice.getQuestionID(),"Show User Hint", dateFormat.format(Calendar.getInstance().getTime()));
						}
					}
				});
				
			}else if(choice.Type == -2 || choice.Type == -1 ||  choice.Type == 0){
			
				// do nothing
			}else if(choice.Type >=0 ){
				
				switch (choice.Type) {

				case 10:
					
					break;
					
				case 11:
					

					
					break;
					
				case 12:

					
					break;
					
				case 13:
	
						
					break;
					
				case 14:


					break;
				}
			}
		}
	}

}
