/*
 * Drives the Flashcard tab (tab index 1) of SearchResultActivity under Robolectric and checks both
 * the rows and the local database. found builds MainActivity first and keeps it in main, because
 * the database handlers and the side menu use it later. It then opens the search activity for a
 * keyword and waits until enough rows have arrived. row reduces a row view to its texts and its
 * visible icons. tap and choose act like a user tapping a row and then a button of the "Choice"
 * dialog.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellatro.ServerTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The Flashcard tab of the search screen and of "Downloaded", against the replacement server. */
public class FlashcardSearchTest extends ServerTest {

	private MainActivity main;
	private SearchResultActivity search;

	private ListView flashcardTab(Intent intent) {
		search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		search.getSupportActionBar().selectTab(search.getSupportActionBar().getTabAt(1));
		// Runs the work posted by selecting the tab before the tab's view is looked up.
		ShadowLooper.idleMainLooper();
		return (ListView) search.list_tab.get(1).getView().findViewById(R.id.flashcardlist);
	}

	private ListView found(String keyword, int rows) throws InterruptedException {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = flashcardTab(new Intent().putExtra("keyword", keyword));
		// Rows arrive asynchronously, so the list is returned only once its adapter holds at least
		// the requested number.
		waitFor(() -> list.getAdapter().getCount() >= rows);
		return list;
	}

	/** The row's texts, then "icon:<drawable>" for each image it shows. */
	private static List<String> row(View row) {
		List<String> out = new ArrayList<>();
		// The texts and icons sit in the row's first child. A hidden ImageView adds nothing, so a
		// row with no visible icon has no "icon:" entry.
		ViewGroup rl = (ViewGroup) ((ViewGroup) row).getChildAt(0);
		for (int i = 0; i < rl.getChildCount(); i++) {
			View v = rl.getChildAt(i);
			if (v instanceof TextView)
				out.add(((TextView) v).getText().toString());
			else if (v instanceof ImageView && v.getVisibility() == View.VISIBLE)
				out.add("icon:" + v.getResources().getResourceEntryName(
						shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()));
		}
		return out;
	}

	private static View redrawn(ListView list, int position) {
		// With a null convertView the adapter builds a new view from its current state, not from
		// an on-screen child that may not have been redrawn yet.
		return list.getAdapter().getView(position, null, list);
	}

	private static View tap(ListView list, int position) {
		// getChildAt counts from the first visible row, so the adapter position is shifted by
		// getFirstVisiblePosition. The position is also passed as the item id.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, position);
		return row;
	}

	private static void choose(int button) {
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choice", shadowOf(choice).getTitle());
		choice.getButton(button).performClick();
		// Idles the looper so the clicked button's handler has run before the caller checks its
		// effects.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void foundSetsListAndATappedSetDownloadsThenViewsOrRemoves() throws Exception {
		ListView list = found("Spanish", 2);
		int[] ticks = { 0 };
		// The condition becomes true only on its 41st check, which leaves time for the page-2
		// request to come back before the count is read.
		waitFor(() -> ++ticks[0] > 40); // the list's scroll asks for page 2, which is empty
		assertEquals("one page of two sets, nothing more to load", 2, list.getAdapter().getCount());
		assertEquals("Search results for \"Spanish\"",
				((TextView) search.list_tab.get(1).getView().findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(List.of("Spanish Greetings", "Created by:", "profe_ana", "Number of cards:", "11 ", "Description:",
				"Everyday greetings and polite phrases.", "icon:downloadl"), row(redrawn(list, 0)));
		assertTrue(row(redrawn(list, 1)).containsAll(List.of("Spanish Food Vocabulary", "icon:camera", "8 ")));

		// Tapping a set that is not stored downloads it. contains matches whole entries, so
		// "icon:downloadl" does not satisfy the wait; only the changed icon does.
		View row = tap(list, 0);
		SetsHandler sets = new SetsHandler(main, "quizworld.db", null, 1);
		TermsHandler terms = new TermsHandler(main, "quizworld.db", null, 1);
		waitFor(() -> row(row).contains("icon:download"));
		assertTrue(sets.checkIdExist(5001));
		assertEquals(11, terms.getAllBy("SetsID=?", new String[] { "5001" }, null).size());
		assertTrue("still stored after a redraw", row(redrawn(list, 0)).contains("icon:download"));

		// A stored set opens the "Choice" dialog instead. Its positive button starts
		// ViewCardActivity and records set 5001 as the one being viewed.
		tap(list, 0);
		choose(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ViewCardActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5001, MyGlobal.viewingSetsID.intValue());

		tap(list, 0);
		// The neutral button deletes the set and all 11 of its terms, and the row's icon goes back
		// to "downloadl".
		choose(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(sets.checkIdExist(5001));
		assertEquals(0, terms.getAllBy("SetsID=?", new String[] { "5001" }, null).size());
		assertTrue(row(redrawn(list, 0)).contains("icon:downloadl"));
	}

	@Test
	public void downloadedListsTheStoredSetsOffline() throws Exception {
		ListView found = found("Spanish", 2);
		tap(found, 0);
		tap(found, 1);
		SetsHandler sets = new SetsHandler(main, "quizworld.db", null, 1);
		// Both taps start downloads, so the test waits for both ids before opening the offline
		// list.
		waitFor(() -> sets.checkIdExist(5001) && sets.checkIdExist(5002));

		((ListView) main.findViewById(com.mellatro.quizworld.R.id.listViewMenu)).performItemClick(null, 1, 1);
		ListView list = flashcardTab(shadowOf(main).getNextStartedActivity());
		waitFor(() -> list.getAdapter().getCount() >= 2);
		assertEquals("Your packs", ((TextView) search.list_tab.get(1).getView().findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.GONE, search.getSupportActionBar().getCustomView().findViewById(R.id.cbonline).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Spanish Food Vocabulary", row(redrawn(list, 0)).get(0));
		assertTrue(row(redrawn(list, 1)).containsAll(List.of("Spanish Greetings", "icon:download")));
	}
}
