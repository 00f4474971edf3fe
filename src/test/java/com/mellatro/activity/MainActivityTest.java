/*
 * Drives MainActivity through Robolectric on a fresh start and checks all three pager pages. The
 * left fragment must show its expanded category tree, the centre page its search box and button,
 * and the right fragment a menu whose labels equal MENU in order. A second test clicks each menu
 * row in turn. Positions 0 to 7 must start the matching activity and positions 8 and 9 must open
 * an alert dialog with a given title, so MENU, the screens list and the dialogs array must stay
 * aligned. A third test checks that MyGlobal.Ad_ID comes back on a later launch after being
 * cleared.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellatro.ServerTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.others.RightMenuItem;
import com.mellatro.quizworld.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen on first launch and every entry of its right menu. */
public class MainActivityTest extends ServerTest {
	/**
	 * The right menu's labels in adapter order. The second test indexes this list and its screens
	 * and dialogs arrays by the same position, so reordering one means reordering the others.
	 */
	private static final List<String> MENU = Arrays.asList("Profile", "Downloaded", "Favorite Cards", "Statistics",
			"Learning Feed", "Highscore", "Settings", "Help", "More Apps", "Quizword Web");

	@Test
	public void firstLaunchSeedsTheCategoriesAndShowsTheThreePages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs work posted during setup, so seeding and group expansion
		// have happened before the checks.
		ShadowLooper.idleMainLooper();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("PHIENBAN_4", false));

		ExpandableListView left = main.fragments[0].getView().findViewById(R.id.lvCategory);
		ExpandableListAdapter categories = left.getExpandableListAdapter();
		assertEquals(4, categories.getGroupCount());
		// Expected child counts per category group, in group order; group 1 has 24 subjects, and
		// its child 10 is checked to read "SAT".
		int[] subjects = { 6, 24, 4, 4 };
		for (int i = 0; i < 4; i++) {
			assertTrue(left.isGroupExpanded(i));
			assertEquals(subjects[i], categories.getChildrenCount(i));
		}
		assertEquals("Standardized Tests", firstText(categories.getGroupView(1, true, null, left)));
		assertEquals("SAT", firstText(categories.getChildView(1, 10, false, null, left)));

		// The pager starts on page 1, the centre fragment, between the category page and the menu
		// page.
		assertEquals(1, main.mPager.getCurrentItem());
		View center = main.fragments[1].getView();
		assertEquals(View.VISIBLE, center.findViewById(R.id.txtsearch).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.btnsearch).getVisibility());

		ListView menu = main.fragments[2].getView().findViewById(R.id.listViewMenu);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			names.add(firstText(menu.getAdapter().getView(i, null, menu)));
		assertEquals(MENU, names);
	}

	@Test
	public void everyMenuEntryOpensItsScreenOrDialog() {
		List<Class<? extends Activity>> screens = Arrays.asList(ProfileActivity.class, SearchResultActivity.class,
				ViewCardActivity.class, StatisticsActivity.class, LearningfeedActivity.class, HighScoreActivity.class,
				SettingActivity.class, WebViewActivity.class);
		String[] dialogs = { "Get more Apps", "Web version" };
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView menu = main.fragments[2].getView().findViewById(R.id.listViewMenu);
		for (int i = 0; i < MENU.size(); i++) {
			assertEquals(MENU.get(i), ((RightMenuItem) menu.getAdapter().getItem(i)).getName());
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			Intent started = shadowOf(main).getNextStartedActivity();
			// screens.size() is 8, so positions 0 to 7 start activities, and each is built with
			// its started intent to show it comes up. Positions 8 and 9 open dialogs, and i - 8
			// gives indexes 0 and 1 into dialogs.
			if (i < screens.size()) {
				assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
				Robolectric.buildActivity(screens.get(i), started).setup();
				ShadowLooper.idleMainLooper();
			} else {
				ShadowLooper.idleMainLooper();
				assertEquals(dialogs[i - screens.size()],
						shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
				assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			}
		}
	}

	@Test
	public void aSavedAdIdComesBackInANewProcess() {
		// The second launch can only restore the value if the first launch kept it somewhere
		// besides this static field, because the field is nulled in between.
		MyGlobal.Ad_ID = "ad-unit-1";
		Robolectric.buildActivity(MainActivity.class).setup();
		MyGlobal.Ad_ID = null; // a new process starts with empty globals
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("ad-unit-1", MyGlobal.Ad_ID);
	}

	/**
	 * Depth-first search that returns the text of the first TextView in a view tree, or null when
	 * there is none, so the loop moves on to the next child.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		// The instanceof check in the loop condition ends the loop at once for plain views, so
		// only ViewGroups are descended.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
			if (text != null)
				return text;
		}
		return null;
	}
}
