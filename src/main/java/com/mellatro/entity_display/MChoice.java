/*
 * Adds display state to a Choice, so one list type can carry both real options and the synthetic
 * rows of a quiz or feed; which fields matter depends on Type.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.Choice;

import java.util.List;

/**
 * A row of a quiz or feed list. Type: -6 news, -5 card header, -4 card bar, -3 button bar,
 * -2 topic, -1 label, 0 question, 1..9 option, 10 and up card index + 10.
 */
public class MChoice extends Choice {
	public int Type;
	public int cateType;
	public boolean Choose = false;
	public int UserChoose;
	public int ArrayIndex;
	public int status;
	public List<MTerms> list_card;
	private String Plaintext;
	private String QuestionName;

	public MChoice() {
	}

	/**
	 * Builds a text-only row, such as a label, with every inherited field except the name left at
	 * its default.
	 */
	public MChoice(String text) {
		setChoiceName(text);
	}

	/**
	 * Always passes null as the last Choice constructor argument.
	 */
	public MChoice(String choiceID, String choiceName, String description, int isCorrect, String questionID, String media) {
		super(choiceID, choiceName, description, isCorrect, questionID, media, null);
	}

	public String getPlaintext() {
		return Plaintext;
	}

	public void setPlaintext(String plaintext) {
		Plaintext = plaintext;
	}

	public String getQuestionName() {
		return QuestionName;
	}

	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}
}
