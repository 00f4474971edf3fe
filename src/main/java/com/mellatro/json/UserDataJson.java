/*
 * Plain holder pairing a public list of Test entries with an integer mode.
 */
package com.mellatro.json;

import com.mellatro.entity.Test;

import java.util.ArrayList;

public class UserDataJson {
	public ArrayList<Test> list_test;
	public int App_mode;
}
