/*
 * Mutable feed item that the feed's fetch threads build and the list adapter shows; list_choice
 * supplies the item's child rows.
 */
package com.mellatro.entity_display;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A learning-feed item. type: 0 comment, 1 random, 2 bookmark, 3 suggest, 11/12 flashcards,
 * 21 news; 100 is added when the item is dismissed.
 */
public class MLearningfeed {
	public int type;
	public String Content;
	public int type_beforechange;
	public String Content_beforechange;
	/**
	 * BaseLearningfeedAdapter calls size() on this for every group, so it must not be null.
	 */
	public List<MChoice> list_choice;
	public boolean isDone = false;
	public boolean isCounted = false;
	public boolean isDoing = false;
	public long timeint;
	public Bitmap bmAvatar;
	private String QuestionID;
	private String UserID;

	public String getQuestionID() {
		return QuestionID;
	}

	public void setQuestionID(String questionID) {
		QuestionID = questionID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}
}
