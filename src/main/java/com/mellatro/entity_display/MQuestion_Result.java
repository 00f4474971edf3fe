/*
 * One result row: ResultAdapter shows the question as a group with list_choice as its children,
 * and passes QuestionName down to each child view.
 */
package com.mellatro.entity_display;

import java.util.List;

/**
 * One question of the result screen with its options.
 */
public class MQuestion_Result {
	private int Index;
	private String QuestionID;
	private String QuestionName;
	private int UserCorrect;
	/**
	 * Must not be null, because ResultAdapter calls size() and get() on it.
	 */
	public List<MChoice> list_choice;

	public int getIndex() {
		return Index;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public String getQuestionID() {
		return QuestionID;
	}

	public void setQuestionID(String questionID) {
		QuestionID = questionID;
	}

	public String getQuestionName() {
		return QuestionName;
	}

	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}

	public int getUserCorrect() {
		return UserCorrect;
	}

	public void setUserCorrect(int userCorrect) {
		UserCorrect = userCorrect;
	}
}
