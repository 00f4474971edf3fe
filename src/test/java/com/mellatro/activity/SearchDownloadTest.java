/*
 * Drives SearchResultActivity with a keyword intent, selects a tab (0 for quiz packs, 1 for
 * flashcard sets) and waits for its list. Tapping a row starts a download into quizworld.db, which
 * the tests read back through the database handlers. The search field keeps the latest activity so
 * tests can reach its action bar, tabs and started intents. Row state is read through the view
 * with id 1005 (its icon and visibility) and a ProgressBar sharing its parent.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mellatro.ServerTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.PackHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Question;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.entity_display.MTerms;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Search from the main screen's box, then tap a result to download it, against the replacement server. */
public class SearchDownloadTest extends ServerTest {

	/**
	 * Kept from the latest results call, so tests can reach its action bar, tabs and started
	 * activities afterwards.
	 */
	private SearchResultActivity search;

	private ListView results(String keyword, int tab) throws InterruptedException {
		// Two rows are enough for the "SAT" and "Spanish" searches, which each find two entries.
		return results(new Intent().putExtra("keyword", keyword), tab, 2);
	}

	/** The results list of one tab once it holds rows (or has stopped loading, for rows 0). */
	private ListView results(Intent intent, int tab, int rows) throws InterruptedException {
		Robolectric.buildActivity(MainActivity.class).setup();
		search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		// Selecting the tab and idling lets the tab's fragment build its view before list_tab is
		// read.
		search.getSupportActionBar().selectTab(search.getSupportActionBar().getTabAt(tab));
		ShadowLooper.idleMainLooper();
		View page = search.list_tab.get(tab).getView();
		ListView list = (ListView) page.findViewById(R.id.flashcardlist);
		// With rows 0 the list may stay empty, so the wait is instead for the tab's progress bar
		// to stop showing.
		waitFor(() -> rows > 0 ? list.getAdapter() != null && list.getAdapter().getCount() >= rows
				: page.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE);
		return list;
	}

	private static View tap(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return row;
	}

	/**
	 * Returns the resource the row's icon was created from, which tells the states apart: download
	 * once stored, downloadl after removal.
	 */
	private static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(1005)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The first ProgressBar among the icon's siblings decides; a row without one counts as not
	 * showing progress.
	 */
	private static boolean progressShown(View row) {
		ViewGroup cells = (ViewGroup) row.findViewById(1005).getParent();
		for (int i = 0; i < cells.getChildCount(); i++)
			if (cells.getChildAt(i) instanceof ProgressBar)
				return cells.getChildAt(i).getVisibility() == View.VISIBLE;
		return false;
	}

	@Test
	public void theQuizTabListsTheFoundPacksPageByPage() throws Exception {
		// Twelve rows make one page for "Practice". Row 0's texts give the title, the author, the
		// question count and a description cut short with "...".
		ListView list = results(new Intent().putExtra("keyword", "Practice"), 0, 12);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals(Arrays.asList("SAT Math Practice", "Created by:", "Quiz Team", "Number of questions:", "30 ",
				"Description:", "<p>Algebra, percentages, averages and geometry in the style of the SAT math se..."),
				texts(list.getAdapter().getView(0, null, list)));
		assertEquals("Arithmetic Practice 11", texts(list.getAdapter().getView(11, null, list)).get(0));

		// A keyword with no hits must give an empty list and no toast, unlike the offline and
		// unreachable cases.
		list = results(new Intent().putExtra("keyword", "Klingon"), 0, 0);
		assertEquals(0, list.getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uncheckingOnlineWhileTheSearchRunsListsOnlyTheStoredPacks() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The online box is unchecked while the search is still running, and the 2000 ms sleep
		// lets the online answer come back. The list must still hold only stored packs, none here,
		// with the downloaded-sets toast.
		slow(() -> {
			search = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("keyword", "SAT")).setup().get();
			((CheckBox) search.getSupportActionBar().getCustomView().findViewById(R.id.cbonline)).setChecked(false);
			Thread.sleep(2000); // the online answer has come meanwhile
			ShadowLooper.idleMainLooper();
		});
		assertEquals("All your downloaded set will show up here", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) search.list_tab.get(0).getView().findViewById(R.id.flashcardlist);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void anUnreachableServerAsksToCheckTheConnection() throws Exception {
		// With the server unreachable the list stays empty and the connection toast shows.
		unreachable(() -> {
			ListView list = results(new Intent().putExtra("keyword", "SAT"), 0, 0);
			assertEquals(0, list.getAdapter().getCount());
			assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void aFoundPackDownloadsWithItsQuestionsAndChoices() throws Exception {
		ListView list = results("SAT", 0);
		assertEquals(2, list.getAdapter().getCount());
		MCardSet pack = (MCardSet) list.getAdapter().getItem(0);
		assertEquals("SAT Vocabulary", pack.getTitle());

		// Tapping hides the icon and shows the progress bar until the pack is stored; then the
		// icon comes back as the download icon.
		View row = tap(list, 0);
		assertTrue(progressShown(row));
		assertEquals(View.INVISIBLE, row.findViewById(1005).getVisibility());
		PackHandler packs = new PackHandler(list.getContext(), "quizworld.db", null, 1);
		waitFor(() -> packs.checkIdExist("101") && row.findViewById(1005).getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.download, icon(row));
		assertEquals("SAT Vocabulary", packs.getByID("101").getName());
		assertEquals("Single", new QuizHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("PackID=?", new String[] { "101" }, null).get(0).getQuizName());
		List<Question> questions = new QuestionHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("PackID=?", new String[] { "101" }, null);
		// Pack 101 stores 32 questions, each with 4 choices of which exactly one is marked
		// correct.
		assertEquals(32, questions.size());
		List<Choice> choices = new ChoiceHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("QuestionID=?", new String[] { questions.get(0).getQuestionID() }, null);
		assertEquals(4, choices.size());
		assertEquals(1, choices.stream().filter(c -> c.getIsCorrect() == 1).count());
	}

	@Test
	public void atMostThreeDownloadsRunAtOnce() throws Exception {
		ListView list = results(new Intent().putExtra("keyword", "Practice"), 0, 12);
		for (int i = 1; i <= 3; i++)
			tap(list, i);
		// Polls up to 200 times at 50 ms for MyGlobal.nod to reach 3 after three taps. A fourth
		// tap is then refused with a toast and no progress bar, and once nod is back at 0 only
		// packs 201 to 203 are stored.
		for (int i = 0; i < 200 && MyGlobal.nod < 3; i++)
			Thread.sleep(50);
		View fourth = tap(list, 4);
		assertEquals("Please wait while loading!", ShadowToast.getTextOfLatestToast());
		assertFalse(progressShown(fourth));
		PackHandler packs = new PackHandler(list.getContext(), "quizworld.db", null, 1);
		waitFor(() -> MyGlobal.nod == 0);
		assertTrue(packs.checkIdExist("201") && packs.checkIdExist("202") && packs.checkIdExist("203"));
		assertFalse(packs.checkIdExist("204"));
	}

	@Test
	public void aStoredPackIsTakenOrRemovedWithEverythingOfIt() throws Exception {
		ListView list = results("SAT", 0);
		tap(list, 0);
		PackHandler packs = new PackHandler(list.getContext(), "quizworld.db", null, 1);
		waitFor(() -> packs.checkIdExist("101"));
		TestHandler tests = new TestHandler(list.getContext(), "quizworld.db", null, 1);
		// A test row for pack 101 is added so the removal can be shown to delete the pack's tests
		// too.
		tests.add(new com.mellatro.entity.Test("start", "101", 10, ""));

		// Tapping a stored pack opens a "Choice" dialog. Its positive button starts DoQuizActivity
		// with doingPackID set. Its neutral button removes the pack with its quizzes, questions,
		// choices, tests and activities.
		tap(list, 0);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choice", shadowOf(choice).getTitle());
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(DoQuizActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		assertEquals("101", MyGlobal.doingPackID);

		tap(list, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		String[] pack = { "101" };
		assertFalse(packs.checkIdExist("101"));
		assertTrue(new QuizHandler(search, "quizworld.db", null, 1).getAllBy("PackID=?", pack, null).isEmpty());
		assertTrue(new QuestionHandler(search, "quizworld.db", null, 1).getAllBy("PackID=?", pack, null).isEmpty());
		assertTrue(new ChoiceHandler(search, "quizworld.db", null, 1).getAllBy("PackID=?", pack, null).isEmpty());
		assertTrue(tests.getAllBy("Test_PackID=?", pack, null).isEmpty());
		assertTrue(new UserActivityHandler(search, "quizworld.db", null, 1)
				.getAllBy("ItemId_Related=?", pack, null).isEmpty());
		// After removal the row's icon switches to downloadl.
		assertEquals(R.drawable.downloadl, icon(list.getAdapter().getView(0, null, list)));
	}

	@Test
	public void downloadedInTheMenuListsTheStoredPacksOffline() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = main.fragments[2].getView().findViewById(com.mellatro.quizworld.R.id.listViewMenu);
		// Position 1 is "Downloaded". Its intent is reused to open the search screen in offline
		// mode, where the online box is gone.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Intent downloaded = shadowOf(main).getNextStartedActivity();
		ListView list = results(downloaded, 0, 0);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("All your downloaded set will show up here", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, search.getSupportActionBar().getCustomView().findViewById(R.id.cbonline).getVisibility());

		// Row 1 of the "SAT" results is pack 102; after it downloads, reopening Downloaded lists
		// exactly that pack.
		list = results("SAT", 0);
		tap(list, 1);
		waitFor(() -> new PackHandler(search, "quizworld.db", null, 1).checkIdExist("102"));
		list = results(downloaded, 0, 1);
		assertEquals("SAT Math Practice", ((MCardSet) list.getAdapter().getItem(0)).getTitle());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aFoundFlashcardSetDownloadsWithItsTerms() throws Exception {
		// Tab 1 holds flashcard sets, and the second result, set 5002, has 8 terms.
		ListView list = results("Spanish", 1);
		assertEquals(2, list.getAdapter().getCount());
		MCardSet set = (MCardSet) list.getAdapter().getItem(1);
		assertEquals("Spanish Food Vocabulary", set.getTitle());
		assertEquals(8, set.getTerm_count().intValue());

		tap(list, 1);
		SetsHandler sets = new SetsHandler(list.getContext(), "quizworld.db", null, 1);
		// Sets and terms are stored under the numeric set id, and each term keeps its word,
		// definition and image address.
		waitFor(() -> sets.checkIdExist(5002));
		assertEquals("es", sets.getByID(5002).getLang_terms());
		List<MTerms> terms = new TermsHandler(list.getContext(), "quizworld.db", null, 1)
				.getAllBy("SetsID=?", new String[] { "5002" }, null);
		assertEquals(8, terms.size());
		assertTrue(terms.stream().anyMatch(t -> "manzana".equals(t.getTerm()) && "apple".equals(t.getDefinition())
				&& t.getImage().getUrl().endsWith("/images/cards/manzana.png")));
	}
}
