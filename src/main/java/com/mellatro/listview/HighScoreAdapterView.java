/*
 * Extends the base high-score row so that tapping either the avatar or the user name opens a
 * user-information dialog for this row's user.
 */
package com.mellatro.listview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mellatro.entity_display.MHighScore;
import com.mellatro.others.Appengine;

public class HighScoreAdapterView extends BaseHighScoreAdapterView{
	/**
	 * Shared by both listeners; it is built on the first tap from the avatar bitmap shown at that
	 * moment and reused afterwards, which needs the avatar drawable to be a BitmapDrawable.
	 */
	private Dialog user_dialog; 
	public HighScoreAdapterView(final Context context, final MHighScore highscore) { 
	    super(context , highscore);	  
	    imAvatar.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {	
            	if (user_dialog == null)
            		user_dialog = Appengine.ShowDialogUserInformation(((BitmapDrawable) imAvatar.getDrawable()).getBitmap(), highscore.getUserID(), context);
            	user_dialog.show();
            }
        });
	    tvUserName.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {	
            	if (user_dialog == null)
            		user_dialog = Appengine.ShowDialogUserInformation(((BitmapDrawable) imAvatar.getDrawable()).getBitmap(), highscore.getUserID(), context);
            	user_dialog.show();
            }
        });
	}
}
