/*
 * Base activity for the app's screens. On creation it reloads the process-wide state kept in
 * MyGlobal static fields from the default SharedPreferences, writes that state straight back, and
 * then applies theme, fullscreen and action-bar setup before the framework onCreate runs.
 * restore_static fills only fields that are still null, plus a group of display settings it reads
 * every time. save_static stores the fields under matching keys in one commit, and the array
 * helpers store each array as indexed keys plus a count. onStart and onStop bracket the activity
 * for analytics, and menu items with an empty title close the screen.
 */
package com.mellatro.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.controlvariable.UserAvatar;
import com.mellatro.corequiz.R;
import com.mellatro.others.MyFunc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class ParentActivity extends SherlockFragmentActivity {
	/**
	 * Subclasses set this true before this onCreate runs to leave their action bar alone; while
	 * false, the title is cleared and an up-navigation home icon is shown.
	 */
	protected boolean main = false;
	public SharedPreferences preferences;
	/**
	 * Created fresh in save_static; both putArraytoPref overloads write through it and rely on
	 * save_static to commit.
	 */
	public SharedPreferences.Editor preferences_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Preferences must be loaded before restore_static and save_static, because both read or
		// write through this field.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Restore must come first because save_static unboxes Boolean, Integer and Float fields
		// such as google_play, viewingSetsID and ScreenScale, which would throw
		// NullPointerException while still null.
		restore_static();
		save_static();

		// The theme is chosen before super.onCreate so it applies to the views the framework
		// builds; darkmode was just read from preferences by restore_static.
		if (MyGlobal.darkmode)
			setTheme(R.style.Theme_Sherlock);
		else
			setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);

		// fullscreen defaults to true when the preference has never been set.
		if (MyGlobal.fullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}

		if (!main) {
			getSupportActionBar().setTitle("");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setIcon(R.drawable.home);

		}

		super.onCreate(savedInstanceState);

	}

	/**
	 * Paired with activityStop in onStop so the tracker sees each span during which the activity
	 * is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Report the activity start to Analytics
		EasyTracker.getInstance(this).activityStart(this);

	}

	/**
	 * Stores an int array as keys name0, name1, … plus name + "size" holding the length; nothing
	 * is written until save_static commits.
	 */
	void putArraytoPref(String name, int[] arr) {
		for (int i = 0; i < MyGlobal.cate_icon.length; i++)
			preferences_edit.putInt(name + "" + i, arr[i]);
		preferences_edit.putInt(name + "size", arr.length);

	}

	/**
	 * Same key layout for strings: for "galleries" with two entries it writes galleries0,
	 * galleries1 and galleriessize = 2.
	 */
	void putArraytoPref(String name, String[] arr) {
		for (int i = 0; i < arr.length; i++) {

			preferences_edit.putString(name + "" + i, arr[i]);
		}
		preferences_edit.putInt(name + "size", arr.length);

	}

	/**
	 * Reverses putArraytoPref: the length comes from name + "size", which is 0 when absent and so
	 * yields an empty array, and any missing element reads as 0.
	 */
	int[] getIntArrayfromPref(String name) {

		int[] res = new int[preferences.getInt(name + "size", 0)];
		for (int i = 0; i < preferences.getInt(name + "size", 0); i++) {
			res[i] = preferences.getInt(name + i, 0);
		}

		return res;
	}

	/**
	 * Elements with no stored value read as the empty string, so a short or partly written set
	 * still fills the array.
	 */
	String[] getStringArrayfromPref(String name) {

		String[] res = new String[preferences.getInt(name + "size", 0)];
		for (int i = 0; i < preferences.getInt(name + "size", 0); i++) {
			res[i] = preferences.getString(name + i, "");
		}

		return res;
	}

	/**
	 * Takes a new editor on each call, batches all scalar fields and arrays into it, and writes
	 * everything with the single commit at the end.
	 */
	void save_static() {

		preferences_edit = preferences.edit();

		preferences_edit.putBoolean("google_play", MyGlobal.google_play);
		preferences_edit.putBoolean("doingTest", MyGlobal.doingTest);
		preferences_edit.putBoolean("hasPro", MyGlobal.hasPro);
		preferences_edit.putBoolean("combile_q_f", MyGlobal.combile_q_f);
		preferences_edit.putBoolean("show_airpush", MyGlobal.show_airpush);
		preferences_edit.putBoolean("show_admob", MyGlobal.show_admob);
		preferences_edit.putBoolean("screen_landscape", MyGlobal.screen_landscape);
		preferences_edit.putBoolean("admin_mode", MyGlobal.admin_mode);
		preferences_edit.putBoolean("screen_small", MyGlobal.screen_small);
		preferences_edit.putBoolean("isShowNews", MyGlobal.isShowNews);

		preferences_edit.putInt("viewingSetsID", MyGlobal.viewingSetsID);
		preferences_edit.putInt("viewingCardIDMark", MyGlobal.viewingCardIDMark);
		preferences_edit.putInt("viewingcardID", MyGlobal.viewingcardID);
		preferences_edit.putInt("app_mode", MyGlobal.app_mode);
		preferences_edit.putInt("doingLearningFeedTestID", MyGlobal.doingLearningFeedTestID);

		preferences_edit.putFloat("ScreenScale", MyGlobal.ScreenScale);

		preferences_edit.putString("doingPackID", MyGlobal.doingPackID);
		preferences_edit.putString("doingQuizID", MyGlobal.doingQuizID);
		preferences_edit.putString("doingPackQuizName", MyGlobal.doingPackQuizName);
		preferences_edit.putString("end_name", MyGlobal.end_name);
		preferences_edit.putString("PHIENBAN", MyGlobal.PHIENBAN);
		preferences_edit.putString("Ad_ID", MyGlobal.Ad_ID);
		preferences_edit.putString("quizlet_key", MyGlobal.quizlet_key);
		preferences_edit.putString("mp3_url", MyGlobal.mp3_url);
		preferences_edit.putString("images_url", MyGlobal.images_url);
		preferences_edit.putString("Search", MyGlobal.Search);
		preferences_edit.putString("appengine", MyGlobal.appengine);
		preferences_edit.putString("learning_feed_name", MyGlobal.learning_feed_name);

		// After restore_static these arrays are at least empty rather than null, so the helpers
		// can read their length.
		putArraytoPref("cate_icon", MyGlobal.cate_icon);

		putArraytoPref("flashcard_keyword", MyGlobal.flashcard_keyword);
		putArraytoPref("flashcard_keyword_show", MyGlobal.flashcard_keyword_show);
		putArraytoPref("galleries", MyGlobal.galleries);
		putArraytoPref("pack_list", MyGlobal.pack_list);

		// commit writes synchronously on the calling thread, which here is the UI thread during
		// onCreate.
		preferences_edit.commit();

	}

	/**
	 * Each MyGlobal field is read from preferences only while it is null, so values already set in
	 * memory take precedence. Defaults are true for most booleans, false for screen_small and
	 * isShowNews, 0 for numbers (128 for dimension64) and empty for strings.
	 */
	void restore_static() {

		if (MyGlobal.cate_icon == null) {
			MyGlobal.cate_icon = getIntArrayfromPref("cate_icon");
		}

		if (MyGlobal.flashcard_keyword == null)
			MyGlobal.flashcard_keyword = getStringArrayfromPref("flashcard_keyword");

		if (MyGlobal.flashcard_keyword_show == null)
			MyGlobal.flashcard_keyword_show = getStringArrayfromPref("flashcard_keyword_show");

		if (MyGlobal.galleries == null)
			MyGlobal.galleries = getStringArrayfromPref("galleries");

		if (MyGlobal.pack_list == null)
			MyGlobal.pack_list = getStringArrayfromPref("pack_list");

		if (MyGlobal.google_play == null)
			MyGlobal.google_play = preferences.getBoolean("google_play", true);

		if (MyGlobal.doingTest == null)
			MyGlobal.doingTest = preferences.getBoolean("doingTest", true);

		if (MyGlobal.hasPro == null)
			MyGlobal.hasPro = preferences.getBoolean("hasPro", true);

		if (MyGlobal.combile_q_f == null)
			MyGlobal.combile_q_f = preferences.getBoolean("combile_q_f", true);

		if (MyGlobal.show_airpush == null)
			MyGlobal.show_airpush = preferences.getBoolean("show_airpush", true);

		if (MyGlobal.show_admob == null)
			MyGlobal.show_admob = preferences.getBoolean("show_admob", true);

		if (MyGlobal.screen_landscape == null)
			MyGlobal.screen_landscape = preferences.getBoolean("screen_landscape", true);

		if (MyGlobal.admin_mode == null)
			MyGlobal.admin_mode = preferences.getBoolean("admin_mode", true);

		if (MyGlobal.screen_small == null)
			MyGlobal.screen_small = preferences.getBoolean("screen_small", false);

		if (MyGlobal.isShowNews == null)
			MyGlobal.isShowNews = preferences.getBoolean("isShowNews", false);

		if (MyGlobal.viewingSetsID == null) {
			MyGlobal.viewingSetsID = preferences.getInt("viewingSetsID", 0);
		}

		if (MyGlobal.viewingCardIDMark == null) {
			MyGlobal.viewingCardIDMark = preferences.getInt("viewingCardIDMark", 0);
		}

		if (MyGlobal.viewingcardID == null) {
			MyGlobal.viewingcardID = preferences.getInt("viewingcardID", 0);
		}

		if (MyGlobal.app_mode == null) {
			MyGlobal.app_mode = preferences.getInt("app_mode", 0);
		}

		if (MyGlobal.doingLearningFeedTestID == null) {
			MyGlobal.doingLearningFeedTestID = preferences.getInt("doingLearningFeedTestID", 0);
		}

		if (MyGlobal.dimension64 == null) {
			MyGlobal.dimension64 = preferences.getInt("dimension64", 128);
		}

		if (MyGlobal.ScreenScale == null) {
			MyGlobal.ScreenScale = preferences.getFloat("ScreenScale", 0f);
		}

		if (MyGlobal.doingPackID == null) {
			MyGlobal.doingPackID = preferences.getString("doingPackID", "");
		}

		if (MyGlobal.doingQuizID == null) {
			MyGlobal.doingQuizID = preferences.getString("doingQuizID", "");
		}

		if (MyGlobal.doingPackQuizName == null) {
			MyGlobal.doingPackQuizName = preferences.getString("doingPackQuizName", "");
		}

		if (MyGlobal.end_name == null) {
			MyGlobal.end_name = preferences.getString("end_name", "");
		}

		if (MyGlobal.PHIENBAN == null) {
			MyGlobal.PHIENBAN = preferences.getString("PHIENBAN", "");
		}

		if (MyGlobal.Ad_ID == null) {
			MyGlobal.Ad_ID = preferences.getString("Ad_ID", "");
		}

		if (MyGlobal.quizlet_key == null) {
			MyGlobal.quizlet_key = preferences.getString("quizlet_key", "");
		}

		if (MyGlobal.mp3_url == null) {
			MyGlobal.mp3_url = preferences.getString("mp3_url", "");
		}

		if (MyGlobal.images_url == null) {
			MyGlobal.images_url = preferences.getString("images_url", "");
		}

		if (MyGlobal.Search == null) {
			MyGlobal.Search = preferences.getString("Search", "");
		}

		if (MyGlobal.appengine == null) {
			MyGlobal.appengine = preferences.getString("appengine", "");
		}

		if (MyGlobal.learning_feed_name == null) {
			MyGlobal.learning_feed_name = preferences.getString("learning_feed_name", "");
		}

		// The map starts empty, so user_avatars stays non-null when nothing is stored or the JSON
		// fails to parse. The TypeToken subclass gives Gson the generic map type, so values come
		// back as UserAvatar objects.
		if (MyGlobal.user_avatars == null) {

			Gson gson = new Gson();

			String s = "";
			s = preferences.getString("user_avatars", "");
			MyGlobal.user_avatars = new HashMap<String, UserAvatar>();

			if (!s.equals("")) {				

				try {

					MyGlobal.user_avatars = gson.fromJson(s,
							new TypeToken<HashMap<String, UserAvatar>>() {
							}.getType());

				} catch (Exception e) {

				}

			}

		}

		// Reads avatar.jpg from the app-private imageDir directory, which getDir creates if
		// missing. A missing file raises FileNotFoundException, an IOException, and leaves
		// bmAvatar null, so the load is tried again on the next activity creation.
		if (MyGlobal.bmAvatar == null) {

			ContextWrapper cw = new ContextWrapper(this);
			File directory = cw.getDir("imageDir", MODE_PRIVATE);
			File f = new File(directory, "avatar.jpg");

			try (FileInputStream in = new FileInputStream(f)) {
				MyGlobal.bmAvatar = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Same load for avatar64.jpg, with the same retry while the field stays null.
		if (MyGlobal.bmAvatar64 == null) {

			ContextWrapper cw = new ContextWrapper(this);
			File directory = cw.getDir("imageDir", MODE_PRIVATE);
			File f = new File(directory, "avatar64.jpg");

			try (FileInputStream in = new FileInputStream(f)) {
				MyGlobal.bmAvatar64 = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Display.getSize exists only from API 13; on older platforms the call throws
		// NoSuchMethodError and the deprecated getHeight is used instead. The height is measured
		// only while the field is null.
		if (MyGlobal.screen_height == null) {
			Display display = getWindowManager().getDefaultDisplay();

			Point size = new Point();

			try {
				display.getSize(size);
				MyGlobal.screen_height = size.y;
			} catch (java.lang.NoSuchMethodError ignore) { // Older device

				MyGlobal.screen_height = display.getHeight();
			}

		}

		// These settings are reread on every onCreate, so a change made on the preference screen
		// takes effect in the next activity opened; nod is reset to 0 each time.
		MyGlobal.showterm = preferences.getBoolean("showterm", true);
		MyGlobal.showdef = preferences.getBoolean("showdef", false);
		MyGlobal.darkmode = preferences.getBoolean("darkmode", false);
		MyGlobal.fullscreen = preferences.getBoolean("fullscreen", true);
		MyGlobal.nod = 0;

		// Maps the stored label to a scale factor: Small gives 0.8, Normal gives 1 and Big gives
		// 1.5. An unset value reads as "NULL" and, like any other label, falls back to 1.
		if (preferences.getString("question_font_size", "NULL").equals("Small")) {
			MyGlobal.question_font_size = 0.8f;
		}

		else if (preferences.getString("question_font_size", "NULL").equals("Normal")) {
			MyGlobal.question_font_size = 1f;
		}

		else if (preferences.getString("question_font_size", "NULL").equals("Big")) {
			MyGlobal.question_font_size = 1.5f;
		} else
			MyGlobal.question_font_size = 1f;

		// Same mapping for flashcard text, e.g. "Big" gives 1.5 and a missing entry gives 1.
		if (preferences.getString("flashcard_font_size", "NULL").equals("Small")) {
			MyGlobal.flashcard_font_size = 0.8f;
		}

		else if (preferences.getString("flashcard_font_size", "NULL").equals("Normal")) {
			MyGlobal.flashcard_font_size = 1f;
		}

		else if (preferences.getString("flashcard_font_size", "NULL").equals("Big")) {
			MyGlobal.flashcard_font_size = 1.5f;
		} else
			MyGlobal.flashcard_font_size = 1f;

		MyGlobal.fullscreen = preferences.getBoolean("fullscreen", true);

		if (MyGlobal.scaledDensity == null)

			MyGlobal.scaledDensity = getResources().getDisplayMetrics().scaledDensity;

		MyGlobal.app_name = getResources().getString(R.string.app_name);

		// The default user_name takes the first six characters of ANDROID_ID, e.g. an id starting
		// abcdef12 gives User_abcdef. An id that is null or shorter than six characters makes the
		// next line throw.
		MyGlobal.user_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		MyGlobal.user_name = preferences.getString("user_name", "User_" + MyGlobal.user_id.substring(0, 6));

		// Five density-independent pixels converted to pixels for this screen, cached for layout
		// code.
		MyGlobal.fivedp = MyFunc.convertDpToPixel((float) 5.0, ParentActivity.this);

		// Built only while null: a newline-separated report of "#KEY: value" lines covering build
		// fields, locale and the network country from TelephonyManager.
		if (MyGlobal.user_device_information == null) {

			String f = "";

			f += "#BOARD: " + Build.BOARD + "\n";
			f += "#BRAND: " + Build.BRAND + "\n";
			f += "#DEVICE: " + Build.DEVICE + "\n";
			f += "#DISPLAY: " + Build.DISPLAY + "\n";
			f += "#FINGERPRINT: " + Build.FINGERPRINT + "\n";
			f += "#HARDWARE: " + Build.HARDWARE + "\n";
			f += "#HOST: " + Build.HOST + "\n";
			f += "#ID: " + Build.ID + "\n";
			f += "#MANUFACTURER: " + Build.MANUFACTURER + "\n";
			f += "#MODEL: " + Build.MODEL + "\n";
			f += "#PRODUCT: " + Build.PRODUCT + "\n";
			f += "#TAGS: " + Build.TAGS + "\n";
			f += "#TIME: " + Build.TIME + "\n";
			f += "#TYPE: " + Build.TYPE + "\n";
			f += "#TYPE: unknown\n";
			f += "#USER: " + Build.USER + "\n";

			f += "#Display Language: " + Locale.getDefault().getDisplayLanguage() + "\n";
			f += "#Display Country: " + Locale.getDefault().getDisplayCountry() + "\n";

			f += "#Language: " + Locale.getDefault().getLanguage() + "\n";
			f += "#Country: " + Locale.getDefault().getCountry() + "\n";

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			f += "#Country Code: " + tm.getNetworkCountryIso() + "\n";

			MyGlobal.user_device_information = f;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);

	}

	/**
	 * Public wrapper so code holding a reference to this activity can close it.
	 */
	public void exit() {

		finish();
	}

	/**
	 * Any menu item whose title is the empty string closes the screen, and the item is still
	 * passed on to the superclass afterwards.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("")) {
			finish();

		}

		return super.onOptionsItemSelected(item);
	}

}
