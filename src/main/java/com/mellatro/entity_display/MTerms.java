/*
 * Adds to a term the id of its owning set, a locale string and an integer mark, each kept in a
 * private field with a plain getter and setter.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.Terms;

public class MTerms extends Terms {
	private int SetsID;

	public int getSetsID() {
		return SetsID;
	}

	public void setSetsID(int setsID) {
		SetsID = setsID;
	}

	private String locale;

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	private int Mark;
	public int getMark() {
		return Mark;
	}

	public void setMark(int mark) {
		Mark = mark;
	}

}
