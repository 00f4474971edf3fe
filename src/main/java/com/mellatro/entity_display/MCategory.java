/*
 * Plain holder with no logic; callers fill it and CategoryAdapter reads it.
 */
package com.mellatro.entity_display;

import java.util.List;

/**
 * A drawer group: a category name with its subject names as children.
 */
public class MCategory {
	private String Name;
	private int Type;
	/**
	 * Null by default; CategoryAdapter calls size() on it, so it must be set first.
	 */
	public List<String> smallcate_list;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}
