/*
 * Plain row of the high-score list that HighScoreAdapter hands to a row view. Score and Rank are 0
 * until set, and the strings are null until set.
 */
package com.mellatro.entity_display;

public class MHighScore {
	private String UserID;
	private String UserName;
	private int Score;
	private int Rank;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}
}
