/*
 * Adds comment and help actions to the quiz screen. The context menu opens comments for the
 * question in doingQuestionID. The options menu, matched by item title, opens comments or a hint
 * for the question on the current page gPosition, and records the action with a timestamp through
 * Update_Question_Activity.
 */
package com.mellatro.activity;

import com.mellatro.others.AppDialog;
import com.mellatro.others.CommentDialog;

import java.util.Calendar;

public class DoQuizActivity extends BaseDoQuizActivity {
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		switch (item.getItemId()) {
		case DIALOG_SHOWCOMMENT:
			CommentDialog commentDialog = new CommentDialog();
			commentDialog.showDialog(context, doingQuestionID, doingQuestionName, 0);
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Handle item selection
		String itemtitle=item.getTitle().toString();
		if (itemtitle.equals("Comment")) {
			// CommentDialog 0 is Comment, 1 is UserHint
			CommentDialog commentDialog = new CommentDialog();
			commentDialog.showDialog(context,lstQuestion.get(gPosition).getQuestionID(), lstQuestion.get(gPosition).getQuestionName(), 0);
			
			Update_Question_Activity(lstQuestion.get(gPosition).getQuestionID(), "View Comment", dateFormat.format(Calendar.getInstance().getTime()));
		} else if (itemtitle.equals("Help")) {
			
			// With no system help text, the user-hint dialog (type 1) opens; otherwise the help
			// text is shown in a web dialog, and each branch logs a different action name.
			if (help==null || help.equals("")) {
				CommentDialog commentDialog = new CommentDialog();
				commentDialog.showDialog(context,lstQuestion.get(gPosition).getQuestionID(), lstQuestion.get(gPosition).getQuestionName(), 1);
				
				Update_Question_Activity(lstQuestion.get(gPosition).getQuestionID(), "Show User Hint", dateFormat.format(Calendar.getInstance().getTime()));
			} else {
				AppDialog dialog = new AppDialog(context);
				dialog.ShowDialogWeb("Help", help).show();
				
				Update_Question_Activity(lstQuestion.get(gPosition).getQuestionID(), "Show System Hint", dateFormat.format(Calendar.getInstance().getTime()));
			}
		} else
			return super.onOptionsItemSelected(item);
		// Returns true for the two handled titles; other titles fall through to the parent.
		return true;
	}
}
