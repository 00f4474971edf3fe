/*
 * Getters only: the parser fills the private fields, a key missing from the file leaves its field
 * null (or 0 for type1), and getID reads the key id.
 */
package com.mellatro.json;

/**
 * Pack record of the downloaded pack file; field names are the file's keys.
 */
public class Pack {
	private String id;
	private String name;
	private String description1;
	private String description2;
	private int type1;
	private String authorName;

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription1() {
		return description1;
	}

	public String getDescription2() {
		return description2;
	}

	public int getType1() {
		return type1;
	}

	public String getAuthorName() {
		return authorName;
	}
}
