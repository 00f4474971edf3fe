/*
 * Getter-only record filled by parsing, so a key missing from the file leaves its String null and
 * its int 0. Options come as five numbered slot groups, choiceN with correctN and mediaChoiceN,
 * and slot N of each group describes the same option. getID reads the lowercase key id.
 */
package com.mellatro.json;

/**
 * Question record of the downloaded pack file with up to five options; field names are the
 * file's keys. correctN is the option's IsCorrect value.
 */
public class Question {
	private String id;
	private String name;
	private String description1;
	private String media1;
	private String quizID;
	private String packID;
	private String choice1;
	private String choice2;
	private String choice3;
	private String choice4;
	private String choice5;
	private int correct1;
	private int correct2;
	private int correct3;
	private int correct4;
	private int correct5;
	private String mediaChoice1;
	private String mediaChoice2;
	private String mediaChoice3;
	private String mediaChoice4;
	private String mediaChoice5;

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription1() {
		return description1;
	}

	public String getMedia1() {
		return media1;
	}

	public String getQuizID() {
		return quizID;
	}

	public String getPackID() {
		return packID;
	}

	public String getChoice1() {
		return choice1;
	}

	public String getChoice2() {
		return choice2;
	}

	public String getChoice3() {
		return choice3;
	}

	public String getChoice4() {
		return choice4;
	}

	public String getChoice5() {
		return choice5;
	}

	/**
	 * An absent correctN reads as 0, the same as an explicit 0 in the file.
	 */
	public int getCorrect1() {
		return correct1;
	}

	public int getCorrect2() {
		return correct2;
	}

	public int getCorrect3() {
		return correct3;
	}

	public int getCorrect4() {
		return correct4;
	}

	public int getCorrect5() {
		return correct5;
	}

	public String getMediaChoice1() {
		return mediaChoice1;
	}

	public String getMediaChoice2() {
		return mediaChoice2;
	}

	public String getMediaChoice3() {
		return mediaChoice3;
	}

	public String getMediaChoice4() {
		return mediaChoice4;
	}

	public String getMediaChoice5() {
		return mediaChoice5;
	}
}
