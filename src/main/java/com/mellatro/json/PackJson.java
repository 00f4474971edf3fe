/*
 * Plain holder of public lists of Pack, Quiz and Question entries, with no logic.
 */
package com.mellatro.json;

import java.util.ArrayList;

public class PackJson {
	public ArrayList<Pack> mPackHandler;
	public ArrayList<Quiz> mQuizHandler;
	public ArrayList<Question> mQuestionHandler;
}
