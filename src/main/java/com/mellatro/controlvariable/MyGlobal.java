/*
 * Holds app-wide settings and the current viewing state as static fields shared between
 * activities. Apart from learning_feed_name, every field starts null, and the boxed Boolean,
 * Integer and Float fields throw NullPointerException if they are read as primitives before
 * something assigns them.
 */
package com.mellatro.controlvariable;

import android.graphics.Bitmap;

import java.util.HashMap;

public class MyGlobal {

	public static Boolean showdef;
	public static Boolean fullscreen;
	public static Boolean darkmode;
	public static int[] cate_icon;
	public static Float ScreenScale;
	
	//Programming control variables
	public static Boolean hasPro;
	public static Boolean isShowNews;
	
	public static Bitmap bmAvatar;
	public static Bitmap bmAvatar64;
	public static HashMap<String, UserAvatar> user_avatars;
	
	
	
	public static String[] galleries;
	
	
	/**
	 * Raised or lowered by 0.2 per zoom step in ViewCardActivity.
	 */
	public static Float flashcard_font_size;
	public static Float question_font_size;
	public static Boolean screen_landscape;
	public static Boolean screen_small;
	public static Integer viewingSetsID; //the ID of the sets that is being neededed to view
	public static Integer viewingcardID; //the ID of the cards that is being neededed to view
	/**
	 * Bookmark mark of the card on screen, 1 for bookmarked and 0 otherwise; ViewCardActivity
	 * flips it and rebuilds its menu from it.
	 */
	public static Integer viewingCardIDMark;
	public static Integer fivedp;
	public static Integer dimension64;
	public static Float scaledDensity;
	public static Integer screen_height;
	public static Boolean combile_q_f; //combile question and flash card
	public static Integer nod;
	
	public static String[] pack_list;
	public static String doingPackID;
	public static String doingPackQuizName;
	public static String doingQuizID;
	public static Boolean doingTest;
	public static String[] flashcard_keyword;
	public static String[] flashcard_keyword_show;
	public static Integer doingLearningFeedTestID;
	public static String learning_feed_name = "Learning feed";
	
	public static String quizlet_key;
	public static String user_device_information;
	public static String Search;

	public static String mp3_url;

	public static String appengine;
	public static String images_url;
	
	public static String user_name;
	public static String user_id;
	public static Integer app_mode;
	public static String app_name;
	public static String Ad_ID;
	/**
	 * Forms the database file name end_name + ".db" and the Pro store package name.
	 */
	public static String end_name;
	public static String PHIENBAN;
	public static String Search_news;
	/**
	 * Gates the interstitial ad in ViewCardActivity, which loads with Ad_ID.
	 */
	public static Boolean show_airpush;
	public static Boolean show_admob;
	public static Boolean showterm;
	public static Boolean admin_mode;
	public static Boolean online;
	public static Boolean google_play;
	
}
