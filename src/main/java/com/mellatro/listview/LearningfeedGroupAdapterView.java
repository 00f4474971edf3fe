/*
 * Attaches user-profile taps to a learning-feed group header built by
 * BaseLearningfeedGroupAdapterView. Only feed entries of type 0 or 100 get handlers, and the
 * avatar image and the user name both open the same user-information dialog.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.others.Appengine;

public class LearningfeedGroupAdapterView  extends BaseLearningfeedGroupAdapterView{

	public LearningfeedGroupAdapterView(final Context context, final MLearningfeed newsfeed, int groupPosition, boolean isShow) {
		super(context, newsfeed, groupPosition, isShow);
		
		if(newsfeed.type!=-1 && newsfeed.type!=21 && newsfeed.type!=121 && newsfeed.type!=11 && newsfeed.type!=111 && newsfeed.type!=12 && newsfeed.type!=112 && newsfeed.type!=13 && newsfeed.type!=113){
			if(newsfeed.type==0 || newsfeed.type==100){

				// Both listeners share the base-class field user_dialog. Whichever is tapped first
				// builds the dialog from the avatar's current bitmap and the entry's user ID, and
				// later taps on either one only show it again. The cast requires imAvatar to hold
				// a BitmapDrawable at tap time.
				imAvatar.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(user_dialog == null){
							user_dialog = Appengine.ShowDialogUserInformation(((BitmapDrawable)imAvatar.getDrawable()).getBitmap(), newsfeed.getUserID(), context);
						}
						user_dialog.show();
					}
				});
				
				tvUserName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(user_dialog == null){
							user_dialog = Appengine.ShowDialogUserInformation(((BitmapDrawable)imAvatar.getDrawable()).getBitmap(), newsfeed.getUserID(), context);
						}
						user_dialog.show();
					}
				});
				
			}else if(newsfeed.type==1 || newsfeed.type==2 || newsfeed.type==3  || newsfeed.type==101 || newsfeed.type==102){
				
				
			}else{
				
				switch (newsfeed.type) {
				

					
					
				}
			}
		}
	}

}
