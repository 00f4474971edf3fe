/*
 * Getter-only record filled by parsing; getID returns the id key, and missing keys read as null.
 */
package com.mellatro.json;

/**
 * Quiz record of the downloaded pack file; field names are the file's keys.
 */
public class Quiz {
	private String id;
	private String name;
	private String description1;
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

	public String getAuthorName() {
		return authorName;
	}
}
