/*
 * Pairs a menu label with the drawable id of its icon. Both are set once in the constructor and
 * only read afterwards.
 */
package com.mellatro.others;

/**
 * One entry of the right menu: its label and its icon's drawable id.
 */
public class RightMenuItem {

	private String name;
	private int icon;

	public RightMenuItem(String name, int icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}
}
