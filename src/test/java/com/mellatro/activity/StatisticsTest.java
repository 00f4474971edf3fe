/*
 * Drives the statistics screen end to end. The right menu's entry opens it, and tests stored
 * directly in the local database supply its per-pack figures. Its submit button then posts the
 * scores to the high-score and user endpoints, which the test reads back. Each test builds
 * MainActivity only to capture the started intent, then builds StatisticsActivity from that intent
 * itself. The device ID installed before every test is the user the submitted scores must belong
 * to.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Pack;
import com.mellatro.entity.highscoreendpoint.Highscoreendpoint;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity.userendpoint.Userendpoint;
import com.mellatro.entity.userendpoint.model.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Statistics from the right menu: per-pack figures, then "Submit score" to the replacement server. */
public class StatisticsTest extends ServerTest {
	/**
	 * Installed as the device's ANDROID_ID before each test. The high scores and the user record
	 * are expected under exactly this ID, and the asserted user name is User_ followed by its
	 * first six characters.
	 */
	static final String USER = "st0a1b2c3d4e5f60";

	@Before
	public void ownUser() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, USER);
	}

	/** Starts the app and taps the right menu entry at position; returns the intent it started. */
	static Intent fromMenu(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		android.widget.ListView menu = main.fragments[2].getView()
				.findViewById(com.mellatro.quizworld.R.id.listViewMenu);
		// The click passes a null view and uses the position as its id; position 3 is the entry
		// both tests use to reach StatisticsActivity.
		menu.performItemClick(null, position, position);
		// Robolectric records the start rather than launching it, so the caller builds the
		// activity from this intent; getNextStartedActivity gives null when nothing was started.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Stores a pack and its tests as a finished quiz leaves them; a score of -1 is an unfinished test. */
	static void store(String packID, String name, int noq, int... scores) {
		Context c = RuntimeEnvironment.getApplication();
		// A null name stores tests with no pack row, which is how learning-feed tests are kept:
		// their pack ID is the feed's name.
		if (name != null) {
			Pack pack = new Pack();
			pack.setID(packID);
			pack.setName(name);
			new PackHandler(c, "quizworld.db", null, 1).add(pack);
		}
		TestHandler tests = new TestHandler(c, "quizworld.db", null, 1);
		for (int score : scores) {
			com.mellatro.entity.Test t = new com.mellatro.entity.Test("2024-01-01", packID, noq, null);
			// add returns the new row's ID; setting it on the entity lets update find the same
			// row.
			t.setTestId(tests.add(t));
			t.setScore(score);
			// A -1 score skips update and leaves the row as add wrote it, which the screen counts
			// as not complete.
			if (score != -1)
				tests.update(t);
		}
	}

	private static String text(StatisticsActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsEachPacksFiguresAndSubmitsTheScores() throws Exception {
		// The menu is opened before anything is stored; the stored tests are read only when the
		// activity is built below.
		Intent intent = fromMenu(3);
		assertEquals(StatisticsActivity.class.getName(), intent.getComponent().getClassName());
		store("st-p1", "Stats Pack One", 10, 8, 6, -1);
		store("st-p2", "Stats Pack Two", 10);
		// The two feed calls add three feed tests: 4 questions with 3 right, 4 questions left
		// unfinished, and 2 questions with 0 right.
		store("Learning feed", null, 4, 3, -1);
		store("Learning feed", null, 2, 0);
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
		Spinner spinner = (Spinner) stats.findViewById(R.id.spPack);
		// Three entries, the feed first and then both packs; pack two is listed even though it has
		// no tests.
		assertEquals(3, spinner.getCount());
		assertEquals("Learning feed", spinner.getItemAtPosition(0));

		spinner.setSelection(1);
		// Figures are filled in after a selection, so the test waits for the score text before
		// asserting; 70% is (8/10 + 6/10) / 2.
		waitFor(() -> text(stats, R.id.tvScore).contains("92"));
		// two finished tests at 80% and 60%, one not: 2 * (70 - 25) + 2
		assertEquals("Taken quiz: 3 (1 times are not complete)", text(stats, R.id.tvNumberofTest));
		assertEquals("Average: 70% correct", text(stats, R.id.tvAverageScore));
		assertEquals("Your score: 92 points", text(stats, R.id.tvScore));

		spinner.setSelection(0);
		// The feed shows answered questions instead of a test count. 10 is 4 + 4 + 2, which
		// includes the unfinished test's four questions, and only 3 of them are correct, giving
		// 30%.
		waitFor(() -> text(stats, R.id.tvNumberofTest).startsWith("Answered"));
		// 3 of 10 answered questions correct: 10 * (30 - 25) + 10
		assertEquals("Answered: 10 questions", text(stats, R.id.tvNumberofTest));
		assertEquals("Average: 30% correct", text(stats, R.id.tvAverageScore));
		assertEquals("Your score: 60 points", text(stats, R.id.tvScore));

		View button = stats.findViewById(R.id.btnSubmitScore);
		// While the upload runs, the button hides and the progress bar shows; both are restored
		// once the success toast appears.
		button.performClick();
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertEquals(View.VISIBLE, stats.findViewById(R.id.pb).getVisibility());
		waitFor(() -> "Your score is submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Your score is submitted successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, stats.findViewById(R.id.pb).getVisibility());

		// Only packs with tests get a high score: st-p1 has 92, st-p2 none.
		assertEquals(92, (int) scores("st-p1").get(0).getScore());
		assertEquals(USER, scores("st-p1").get(0).getUserID());
		assertNull(scores("st-p2"));
		// The feed's score is kept under pack ID quizworld-Learning-feed. The argument also closes
		// that quoted value and appends a UserID condition, so only this user's entry is read.
		assertEquals(60, (int) scores("quizworld-Learning-feed' && UserID=='" + USER).get(0).getScore());
		Userendpoint users = CloudEndpointUtils.updateBuilder(new Userendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build();
		User[] user = new User[1];
		// The user record may not exist yet or may not hold the total on the first read. Failures
		// are swallowed and the read repeats until the score is 152, the sum of the two submitted
		// scores.
		waitFor(() -> {
			try {
				user[0] = users.getUser(USER).execute();
			} catch (Exception e) {
			}
			return user[0] != null && user[0].getScore() == 152;
		});
		assertEquals("User_st0a1b", user[0].getUserName());
		assertEquals(Long.valueOf(92 + 60), user[0].getScore());
	}

	/**
	 * Lists at most 20 high scores of app quizworld for one pack, best first; null rather than an
	 * empty list means the pack has none.
	 */
	static List<HighScore> scores(String packID) throws Exception {
		Highscoreendpoint.ListHighScore list = CloudEndpointUtils.updateBuilder(new Highscoreendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build().listHighScore();
		list.set("filter", "AppID=='quizworld' && PackID=='" + packID + "'").set("order", "Score desc").set("limit", 20);
		List<HighScore> items = list.execute().getItems();
		return items == null || items.isEmpty() ? null : items;
	}

	@Test
	public void submitIsHiddenWhenOffline() {
		Intent intent = fromMenu(3);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the submit button starts invisible; this method stores no tests,
		// so the score line begins with 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
		assertEquals(View.INVISIBLE, stats.findViewById(R.id.btnSubmitScore).getVisibility());
		assertTrue(text(stats, R.id.tvScore).startsWith("Your score: 0"));
	}
}
