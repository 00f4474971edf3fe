/*
 * Adds public display state to a stored Question; the int fields start at 0, which reads as
 * unanswered and never done.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.Question;

/**
 * status in a quiz: 0 unanswered, 1 right, 2 wrong; in the feed: 1 wrong recently, 2 wrong many
 * times. done and done_correct count the past answers.
 */
public class MQuestion extends Question {
	public int status;
	public int done;
	public int done_correct;
	private String QuizDescription;

	public String getQuizDescription() {
		return QuizDescription;
	}

	public void setQuizDescription(String quizDescription) {
		QuizDescription = quizDescription;
	}
}
