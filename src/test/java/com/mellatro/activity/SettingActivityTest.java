/*
 * Starts at MainActivity and reaches Settings, Help, More Apps and Quizword Web by matching each
 * right-menu row's label. It checks that changed settings take effect on a fresh MainActivity and
 * on a quiz choice's text size, that Help loads its page and closes on up, and that the Pro page's
 * HTML is loaded. It also checks the addresses dialogs open on Yes and the rate dialog shown on
 * the eleventh flashcard. Dialogs are driven through ShadowAlertDialog's latest dialog, with
 * looper idles after each click so posted work runs before results are read.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellatro.ServerTest;
import com.mellatro.TestData;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.entity_display.MChoice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings, Help and the app's dialogs, from the main screen's right menu. */
public class SettingActivityTest extends ServerTest {

	/**
	 * Matches the label in child 1 of each row, clicks every match and returns the next started
	 * intent, or null when the entry opens a dialog instead.
	 */
	private static Intent tapMenu(MainActivity main, String entry) {
		ListView menu = main.fragments[2].getView().findViewById(com.mellatro.quizworld.R.id.listViewMenu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (entry.equals(((TextView) ((ViewGroup) menu.getAdapter().getView(i, null, menu)).getChildAt(1)).getText()))
				menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
		ShadowLooper.idleMainLooper();
		return shadowOf(main).getNextStartedActivity();
	}

	private static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	/**
	 * Finds preference rows by key rather than position, since each list item is a Preference.
	 */
	private static void tapPreference(ListView list, String key) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Collects leaf keys depth first, flattening nested groups, so the list follows screen order.
	 */
	private static void keys(PreferenceGroup group, List<String> keys) {
		for (int i = 0; i < group.getPreferenceCount(); i++)
			if (group.getPreference(i) instanceof PreferenceGroup)
				keys((PreferenceGroup) group.getPreference(i), keys);
			else
				keys.add(group.getPreference(i).getKey());
	}

	@Test
	public void changedSettingsAreInEffectAfterLeavingSettings() throws Exception {
		MainActivity main = main();
		Intent open = tapMenu(main, "Settings");
		// Opening Settings finishes MainActivity, and leaving Settings by back starts a new one,
		// which is where the changes are checked.
		assertTrue(main.isFinishing());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
		ShadowLooper.idleMainLooper();
		PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		List<String> keys = new ArrayList<>();
		keys(screen.getPreferenceScreen(), keys);
		assertEquals(Arrays.asList("darkmode", "fullscreen", "question_font_size", "showterm", "showdef", "suffle",
				"flashcard_font_size", "sound"), keys);
		assertEquals(Arrays.asList("Small", "Normal", "Big"),
				Arrays.asList(((ListPreference) screen.findPreference("flashcard_font_size")).getEntryValues()));

		ListView list = screen.getView().findViewById(android.R.id.list);
		tapPreference(list, "darkmode");
		tapPreference(list, "question_font_size");
		// Item 2 of the question font size dialog is picked; the expected size at the end is 1.3 ×
		// 1.5 × the default text size × MyGlobal.ScreenScale.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		settings.onBackPressed();
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

		main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		// Dark mode shows as the Theme_Sherlock theme and a black centre page.
		assertEquals(R.style.Theme_Sherlock, (int) shadowOf(main).callGetThemeResId());
		View center = ((ViewGroup) main.fragments[1].getView()).getChildAt(0); // the support library's wrapper holds the page
		assertEquals(Color.BLACK, ((ColorDrawable) center.getBackground()).getColor());

		// Pack 101 is stored and made current so DoQuizActivity opens on it; spinner item 0 and
		// the start button then begin a quiz.
		TestData.downloadPack("101");
		MyGlobal.doingPackID = "101";
		DoQuizActivity quiz = Robolectric.buildActivity(DoQuizActivity.class).setup().get();
		((Spinner) quiz.findViewById(R.id.txt_noq)).setSelection(0);
		quiz.findViewById(R.id.btn_start_take_quiz).performClick();
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		ListView question = pager.getChildAt(0).findViewById(R.id.lvChoice);
		// Skips rows whose Type is not 0 to reach the first choice row, whose first child holds
		// its text.
		int row = 0;
		while (((MChoice) question.getAdapter().getItem(row)).Type != 0)
			row++;
		TextView text = (TextView) ((ViewGroup) question.getAdapter().getView(row, null, question)).getChildAt(0);
		// A tolerance of 0.5 px absorbs float rounding in the scaled size.
		assertEquals(1.3f * 1.5f * new TextView(quiz).getTextSize() * MyGlobal.ScreenScale, text.getTextSize(), 0.5f);
	}

	@Test
	public void helpShowsItsPageAndUpClosesItAndTheProPageShows() throws Exception {
		WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, tapMenu(main(), "Help")).setup().get();
		assertEquals("file:///android_asset/help.html",
				shadowOf((WebView) help.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Reads the asset itself to show help.html holds the Search section, since the shadow only
		// records the loaded address.
		try (InputStream page = help.getAssets().open("help.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>Search</h2>"));
		}
		// The up button is found by its "Navigate up" description, and clicking it finishes the
		// activity.
		upButton(help.getWindow().getDecorView()).performClick();
		assertTrue(help.isFinishing());

		// With the Pro extra, WebViewActivity loads HTML with the asset folder as base URL instead
		// of loading an address.
		WebViewActivity pro = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("Pro", true))
				.setup().get();
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) pro.findViewById(R.id.webView1))
				.getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/", page.baseUrl);
		assertTrue(page.data.contains("Hate Ads?")
				&& page.data.contains("<a href='market://details?id=com.mellatro.quizworld'><img src='file:///android_asset/icon200.png'/>"));
	}

	/**
	 * Depth-first search for the first view described "Navigate up"; null when there is none.
	 */
	private static View upButton(View view) {
		if (view.getContentDescription() != null && "Navigate up".contentEquals(view.getContentDescription()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View up = upButton(((ViewGroup) view).getChildAt(i));
			if (up != null)
				return up;
		}
		return null;
	}

	/**
	 * Presses Yes on the latest dialog and returns the intent it started, or null.
	 */
	private static Intent yes(MainActivity main) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void moreAppsAndWebDialogsOpenTheirAddressesOnYes() {
		MainActivity main = main();
		// More Apps starts nothing until Yes is pressed on its dialog.
		assertNull(tapMenu(main, "More Apps"));
		assertEquals("market://search?q=pub:samplepublisher", yes(main).getDataString());
		tapMenu(main, "Quizword Web");
		AlertDialog web = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button closes the web dialog and starts nothing.
		web.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(web.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		tapMenu(main, "Quizword Web");
		Intent site = yes(main);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.sample-site.example", site.getDataString());
	}

	private ViewCardActivity cards;

	/** Opens the stored set 5001 (11 cards), swipes to its 11th card and returns the latest dialog. */
	private AlertDialog eleventhCard() {
		// ViewCardActivity opens the set in MyGlobal.viewingSetsID, set by the caller; moving to
		// item 10 brings up the rate dialog.
		cards = Robolectric.buildActivity(ViewCardActivity.class).setup().get();
		((ViewPager) cards.findViewById(R.id.pager)).setCurrentItem(10);
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** That OK keeps it away afterwards is ViewCardTest's; here its two buttons. */
	@Test
	public void theRateDialogRemindsLaterOrOpensTheStore() throws Exception {
		MainActivity main = main();
		TestData.downloadSet(main, 5001, "Spanish Greetings", 11);
		MyGlobal.viewingSetsID = 5001; // as the list's "View" does

		AlertDialog rate = eleventhCard();
		assertEquals("Rate this app", shadowOf(rate).getTitle());
		rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(rate.isShowing());
		assertNull(shadowOf(cards).getNextStartedActivity());

		// A second visit shows a new dialog, so the neutral button only put it off; the positive
		// button then opens the store page.
		AlertDialog again = eleventhCard();
		assertNotSame(rate, again);
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.mellatro.quizworld", shadowOf(cards).getNextStartedActivity().getDataString());
	}
}
