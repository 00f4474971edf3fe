/*
 * Read-only holder whose sets list is filled by whatever parses the response.
 */
package com.mellatro.flashcard;

import java.util.List;

/**
 * One page of the flashcard API's set search.
 */
public class Search {
	private List<Sets> sets;

	public List<Sets> getSets() {
		return sets;
	}
}
