/*
 * Drives MainActivity through Robolectric the way a user would and checks where each action leads.
 * Each test starts from a freshly set-up activity held in main. Started activities are read back
 * through searchedFor, which also checks that they target SearchResultActivity, and Back presses
 * go through back. A subject tap and the search box must both open a search and record its
 * keyword. The side icons and Back must move the pager, and the app may only exit after QUIT is
 * confirmed.
 */
package com.mellatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mellatro.ServerTest;
import com.mellatro.activity.MainActivity;
import com.mellatro.activity.SearchResultActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity_display.MUserActivity;
import com.mellatro.quizworld.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The main screen's pages as a user works them: a subject, the search box, the side icons, Back. */
public class MainPagesTest extends ServerTest {
	private MainActivity main;

	@Before
	public void startMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work that setup posted to the main looper, so the fragments and their lists are
		// ready before a test touches them.
		ShadowLooper.idleMainLooper();
	}

	private String searchedFor() {
		// Takes the next queued start from the activity's shadow, so two calls in one test read
		// two searches in the order they were launched.
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
		return search.getStringExtra("keyword");
	}

	@Test
	public void tappingASubjectSearchesForIt() {
		ExpandableListView categories = main.fragments[0].getView().findViewById(R.id.lvCategory);
		ExpandableListAdapter subjects = categories.getExpandableListAdapter();
		int child = 10; // "SAT" under "Standardized Tests"
		// The click needs the flat list position, which is derived from the packed position of
		// group 1, child 10; it is passed as both position and id.
		int flat = categories.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, child));
		categories.performItemClick(subjects.getChildView(1, child, false, null, categories), flat, flat);

		assertEquals("SAT", searchedFor());
		// Besides launching the search, the tap stores the keyword in the appconfig preferences
		// under search_keyword.
		assertEquals("SAT", main.getSharedPreferences("appconfig", 0).getString("search_keyword", ""));
		List<MUserActivity> log = new UserActivityHandler(main, MyGlobal.end_name + ".db", null, 1)
				.getAllBy("ActivityType=?", new String[] { "5" }, null);
		// The newest matching log entry is checked, since the log may already hold earlier entries
		// of that type.
		assertEquals("SAT", log.get(log.size() - 1).getString_Related());
	}

	@Test
	public void theSearchBoxSearchesLongEnoughKeywordsAndKeepsTheLast() {
		View center = main.fragments[1].getView();
		AutoCompleteTextView box = center.findViewById(R.id.txtsearch);
		// A blank keyword is refused with a toast, and so is a one-letter keyword sent with Enter;
		// neither starts an activity, as the null check shows.
		box.setText("");
		center.findViewById(R.id.btnsearch).performClick();
		assertEquals("Keyword cannot be blank!", ShadowToast.getTextOfLatestToast());
		box.setText("S");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Please make a longer search query!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		box.setText("Biology");
		center.findViewById(R.id.btnsearch).performClick();
		// The button and the Enter key both search, so searchedFor reads Biology first, then SAT.
		assertEquals("Biology", searchedFor());
		box.setText("SAT");
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("SAT", searchedFor());

		// A second activity built after the searches shows SAT prefilled, which proves the last
		// accepted keyword outlives the activity.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		box = again.fragments[1].getView().findViewById(R.id.txtsearch);
		assertEquals("SAT", box.getText().toString());
	}

	private void back() {
		// Both halves of the key press are sent, so a Back handler tied to either event sees a
		// full press; idling lets posted page changes and dialogs appear.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** System.exit stands for the process ending; the test stops it there and reads its status. */
	private static class ExitCaught extends SecurityManager {
		Integer status;

		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing here stops System.exit from ending the test JVM.
			throw new SecurityException("exit");
		}
	}

	@Test
	@SuppressWarnings("removal")
	public void sideIconsAndBackMoveThePagesAndTheAppStaysUntilQuitIsConfirmed() {
		View center = main.fragments[1].getView();
		// From the centre page, the left icon goes to page 0 and a second tap returns to page 1;
		// the right icon then goes to page 2.
		center.findViewById(R.id.imgLeftmenu).performClick();
		assertEquals(0, main.mPager.getCurrentItem());
		center.findViewById(R.id.imgLeftmenu).performClick();
		assertEquals(1, main.mPager.getCurrentItem());
		center.findViewById(R.id.imgRightmenu).performClick();
		assertEquals(2, main.mPager.getCurrentItem());
		// Back from page 2 returns to page 1 without a dialog; only Back on page 1 asks QUIT.
		back();
		assertEquals(1, main.mPager.getCurrentItem());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		back();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("QUIT", shadowOf(quit).getTitle());
		assertTrue(quit.isShowing());
		assertFalse(main.isFinishing());
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(quit.isShowing());
		assertFalse(main.isFinishing());

		back();
		ExitCaught exit = new ExitCaught();
		// The manager is installed only around the positive click, so the exit becomes a
		// SecurityException that is caught below.
		System.setSecurityManager(exit);
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		} catch (SecurityException expected) {
		} finally {
			// The manager is removed in finally, so later tests never run under it.
			System.setSecurityManager(null);
		}
		// Status 0 shows that the positive button called System.exit(0).
		assertEquals(Integer.valueOf(0), exit.status);
	}
}
