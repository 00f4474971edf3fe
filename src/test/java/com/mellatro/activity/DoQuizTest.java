/*
 * Drives DoQuizActivity end to end against the stub server. Each test downloads a pack with
 * TestData, sets MyGlobal.doingPackID and builds a fresh activity. It then acts only through
 * views, menus and dialogs, and checks what the activity stored by opening handlers on the same
 * database file. Helpers find a question page in the ViewPager by its row label, pick right or
 * wrong choice rows by Type, and read span colours and dialog contents. Background work posts to
 * the main looper, so every action is followed by an idle or a waitFor.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ActionMenuView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.TestData;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.highscoreendpoint.Highscoreendpoint;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity.userendpoint.Userendpoint;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MQuestion;
import com.mellatro.fragment.QuestionFragment;
import com.mellatro.others.DrawView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Taking a quiz from the pack's start page (DoQuizActivity as the pack list's "Take" starts it). */
public class DoQuizTest extends ServerTest {
	/**
	 * The handlers must open the file the activity writes, so assertions see exactly the rows it
	 * stored.
	 */
	private static final String DB = "quizworld.db";
	/**
	 * Filled by the ShadowMediaPlayer create listener. A copy-on-write list lets tests stream over
	 * it while more players are added.
	 */
	private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
	private ActivityController<DoQuizActivity> controller;
	private DoQuizActivity quiz;

	@Before
	public void media() {
		// Registering the two answer sounds at 300 ms and the word clips at 2000 ms lets the
		// player prepare them. The short lengths also let the one- and three-second idles below
		// run each clip to completion.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		for (int raw : new int[] { R.raw.correc01, R.raw.wrong001 })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.mellatro.quizworld/" + raw),
					new MediaInfo(300, 0));
		for (String mp3 : new String[] { "abate", "impartial", "resilient", "brevity" })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app-backend.example/mp3/101/" + mp3 + ".mp3"),
					new MediaInfo(2000, 0));
	}

	private void open(String packID) throws Exception {
		TestData.downloadPack(packID);
		MyGlobal.doingPackID = packID; // as the pack list's "Take" does
		reopen(new Intent());
	}

	private void reopen(Intent intent) {
		// Builds a new activity through create, start, resume and visible, with window focus, so
		// controller and quiz point at it. An earlier activity is left as it was.
		controller = Robolectric.buildActivity(DoQuizActivity.class, intent).setup().windowFocusChanged(true);
		quiz = controller.get();
	}

	/** Picks 10/15/20/25 (position 0-3) and taps the start button. */
	private void start(int countPosition) throws Exception {
		((Spinner) quiz.findViewById(R.id.txt_noq)).setSelection(countPosition);
		quiz.findViewById(R.id.btn_start_take_quiz).performClick();
		// The pager gets its adapter only once the questions are loaded, which marks the test as
		// started.
		waitFor(() -> ((ViewPager) quiz.findViewById(R.id.pager)).getAdapter() != null);
	}

	/** Swipes to question n (0-based) and returns its page's list. */
	private ListView page(int n) {
		// The pager keeps neighbouring pages as children in no fixed order, so the page is
		// identified by its label. One of its first three rows must read "Question n+1:", for
		// example "Question 3:" for n = 2.
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.pager);
		pager.setCurrentItem(n);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.lvChoice);
			for (int p = 0; p < 3; p++)
				if (("Question " + (n + 1) + ":").equals(row(lv, p).getChoiceName()))
					return lv;
		}
		throw new AssertionError("no page " + n);
	}

	private static MChoice row(ListView lv, int p) {
		return (MChoice) lv.getAdapter().getItem(p);
	}

	/** Position of the first row of the given type (-2 topic, 0 question), or of the right/a wrong choice. */
	private static int find(ListView lv, int type, boolean right) {
		// Choice rows have Type above 0 and match on correctness, where isCorrect 1 means right.
		// Other rows match on Type alone, and -1 means no row matched.
		for (int p = 0; p < lv.getAdapter().getCount(); p++)
			if (type > 0 ? row(lv, p).Type > 0 && (row(lv, p).isCorrect() == 1) == right : row(lv, p).Type == type)
				return p;
		return -1;
	}

	private static void tap(ListView lv, int p) {
		// A fresh row view is built for the click, and the position doubles as the id. Idling lets
		// the click's posted work run.
		lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
		ShadowLooper.idleMainLooper();
	}

	private static String rowText(ListView lv, int p) {
		ViewGroup v = (ViewGroup) lv.getAdapter().getView(p, null, lv);
		// Reads the row's last child, which holds the choice text and any (Correct) or (Wrong)
		// label.
		return ((TextView) v.getChildAt(v.getChildCount() - 1)).getText().toString();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Takes the ForegroundColorSpan over the first character of token's first occurrence. It
	 * throws if the token or a span there is missing.
	 */
	private static int colorAt(TextView tv, String token) {
		Spanned s = (Spanned) tv.getText();
		int i = s.toString().indexOf(token);
		return s.getSpans(i, i + 1, ForegroundColorSpan.class)[0].getForegroundColor();
	}

	/** Builds the options menu as the action bar does and returns the item with this title. */
	private MenuItem menuItem(String title) {
		// Create first, then prepare, in the framework's order, so items whose title or icon
		// depends on the current question are up to date.
		RoboMenu menu = new RoboMenu(quiz);
		quiz.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		quiz.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		for (int i = 0; i < menu.size(); i++)
			if (title.equals(menu.getItem(i).getTitle().toString()))
				return menu.getItem(i);
		throw new AssertionError("no menu item " + title);
	}

	private void menu(String title) {
		quiz.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(title));
		ShadowLooper.idleMainLooper();
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
		// Collects depth-first, parent before children, into the list passed in, which is also
		// returned.
		if (type.isInstance(root))
			found.add((T) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				all(((ViewGroup) root).getChildAt(i), type, found);
		return found;
	}

	private static <T extends View> T findView(View root, Class<T> type) {
		// The first view of the type in depth-first order. It throws if there is none.
		return all(root, type, new ArrayList<T>()).get(0);
	}

	private static boolean hasText(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matches any view whose text contains the string, ignoring case, so a long hint is found
		// through a substring of it.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	/** The HTML the latest dialog's WebView was given. */
	private static String webDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The data passed to the WebView's loadDataWithBaseURL in the latest dialog, compared as
		// the exact HTML.
		return shadowOf(findView(d.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
	}

	private static String dialogTitle() {
		return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	/** The letter of choice c under the first result group. */
	private static TextView letter(ExpandableListView results, int c) {
		// Child c of group 0 is choice c of the first question. Its first TextView is the letter,
		// whose colour shows right or wrong.
		return findView(results.getExpandableListAdapter().getChildView(0, c, false, null, results), TextView.class);
	}

	private static long userScore() {
		try {
			// Asks the user endpoint for the stored score. Any failure gives -1, so waitFor keeps
			// polling.
			return CloudEndpointUtils.updateBuilder(new Userendpoint.Builder(AndroidHttp.newCompatibleTransport(),
					new JacksonFactory(), null)).build().getUser(MyGlobal.user_id).execute().getScore();
		} catch (Exception e) {
			return -1;
		}
	}

	private Test_QuestionHandler answers() {
		return new Test_QuestionHandler(quiz, DB, null, 1);
	}

	private com.mellatro.entity.Test test() {
		// The first test of the current pack by TestID. Each test here starts only one quiz, so it
		// is the one just started.
		return new TestHandler(quiz, DB, null, 1).getAllBy("Test_PackID=?", new String[] { MyGlobal.doingPackID }, "TestID").get(0);
	}

	@Test
	public void startPageShowsThePackAndStartBeginsATest() throws Exception {
		open("101");
		assertEquals("SAT Vocabulary", text(quiz.findViewById(R.id.tvTitle)));
		assertTrue(text(quiz.findViewById(R.id.tv_tutorial)).startsWith("Thirty-two words that often appear"));
		// A fresh pack has no tests, so the count and the score are both zero.
		assertEquals("You have taken 0 times. Your score: 0 point", text(quiz.findViewById(R.id.tv_info)));
		quiz.findViewById(R.id.btn_more).performClick();
		assertEquals("More information", dialogTitle());
		assertEquals("Words are listed with an example sentence as the hint.", webDialog());

		// Position 1 asks for 15 questions.
		start(1);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.pager).getVisibility());
		assertEquals(15, quiz.lstQuestion.size());
		com.mellatro.entity.Test test = test();
		assertEquals(15, test.getNoq());
		// A score of -1 marks a test that is not finished yet.
		assertEquals(-1, test.getScore());
		// Starting logs one user activity of type 3 tied to pack 101.
		assertEquals(1, new UserActivityHandler(quiz, DB, null, 1).getAllBy("ActivityType=? and ItemId_Related=?",
				new String[] { "3", "101" }, null).size());
		TextView strip = (TextView) quiz.findViewById(R.id.tv_indicator);
		assertEquals(View.VISIBLE, strip.getVisibility());
		// The strip starts with a swipe hint, then numbers every question and puts the current one
		// in brackets.
		assertTrue(text(strip), text(strip).startsWith("Swipe left or right to switch between questions\n[1] 2 3 "));
		assertEquals(Color.RED, colorAt(strip, "Swipe"));
		// Every question gets an answer row up front with IsCorrect -1, meaning not answered.
		assertEquals(15, answers().getAllBy("TestID=? and IsCorrect=-1", new String[] { "" + test.getTestId() }, null).size());
	}

	@Test
	public void aChoiceAnswersOnceWithSoundMarksAndStrip() throws Exception {
		open("101");
		start(0);
		int testID = test().getTestId();
		ListView lv = page(0);
		int wrong = find(lv, 1, false), right = find(lv, 1, true);
		tap(lv, wrong);
		// Status 2 means answered wrong, and status 1 below means answered right.
		assertEquals(2, quiz.lstQuestion.get(0).status);
		assertTrue(rowText(lv, wrong).endsWith("(Wrong)"));
		assertTrue(rowText(lv, right).endsWith("(Correct)"));
		TextView strip = (TextView) quiz.findViewById(R.id.tv_indicator);
		// The number of a wrongly answered question turns red in the strip.
		assertEquals(Color.RED, colorAt(strip, "[1]"));
		String qid = quiz.lstQuestion.get(0).getQuestionID();
		String[] args = { "" + testID, qid };
		// The sound starts from posted work, so the test waits for a playing player and takes the
		// newest one created.
		waitFor(() -> players.stream().anyMatch(MediaPlayer::isPlaying));
		MediaPlayer sound = players.get(players.size() - 1);
		assertEquals(R.raw.wrong001, shadowOf(sound).getSourceResId());
		// One second is longer than the 300 ms sound, so it completes and the player is released.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState()); // released once played
		// The stored answer is the wrong choice that was tapped.
		assertEquals(row(lv, wrong).getChoiceID(), answers().getAllBy("TestID=? and QuestionID=?", args, null).get(0).getChoiceID());

		tap(lv, right); // a second tap changes nothing
		assertEquals(2, quiz.lstQuestion.get(0).status);
		// IsCorrect stays 0 because the first answer is final.
		assertEquals(0, answers().getAllBy("TestID=? and QuestionID=?", args, null).get(0).getIsCorrect());

		lv = page(1);
		tap(lv, find(lv, 1, true));
		assertEquals(1, quiz.lstQuestion.get(1).status);
		// A right answer marks its number blue in the strip.
		assertEquals(0xFF006DDD, colorAt(strip, "[2]"));

		// the mp3 question plays its clip from mp3_url through the quiz screen's player
		int mp3 = 0;
		// Walks to the first question whose media is an mp3 file.
		while (!quiz.lstQuestion.get(mp3).getMedia().endsWith(".mp3"))
			mp3++;
		page(mp3);
		TextView play = (TextView) quiz.findViewById(R.id.ButtonPlayStop);
		// The button reads Play once the clip has been prepared.
		waitFor(() -> text(play).equals("Play"));
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertEquals("Pause", text(play));
		// Three seconds is longer than the 2000 ms clip, so completion puts Play back.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("Play", text(play));
	}

	@Test
	public void finishShowsResultsScoresAndSubmits() throws Exception {
		open("101");
		start(0);
		int testID = test().getTestId();
		ListView first = page(0);
		int wrong = find(first, 1, false);
		tap(first, wrong);
		// Finishing with questions still unanswered is refused with a toast, and the test stays
		// open.
		quiz.findViewById(R.id.btn_finish).performClick();
		assertEquals("You have not answered all questions!", ShadowToast.getTextOfLatestToast());
		for (int i = 1; i < 10; i++) {
			ListView lv = page(i);
			tap(lv, find(lv, 1, true));
		}
		quiz.findViewById(R.id.btn_finish).performClick();
		// One wrong and nine right gives 9/10.
		assertEquals("Correct: 9/10", text(quiz.findViewById(R.id.tvTitle)));
		ExpandableListView results = (ExpandableListView) quiz.findViewById(R.id.lvResult);
		assertEquals(10, results.getExpandableListAdapter().getGroupCount());
		// The stored score is the count of right answers.
		assertEquals(9, test().getScore());
		ViewGroup q1 = (ViewGroup) ((ViewGroup) results.getExpandableListAdapter().getGroupView(0, true, null, results)).getChildAt(0);
		assertEquals("Q1: ", text(q1.getChildAt(0)));
		// A wrongly answered question's label is red in the results.
		assertEquals(Color.RED, ((TextView) q1.getChildAt(0)).getCurrentTextColor());
		// Letters are indexed by Type - 1, so a choice's Type is its one-based letter position.
		// The chosen wrong letter is red and the right letter blue.
		assertEquals(Color.RED, letter(results, row(first, wrong).Type - 1).getCurrentTextColor());
		assertEquals(Color.rgb(73, 159, 243), letter(results, row(first, find(first, 1, true)).Type - 1).getCurrentTextColor());
		String qid = quiz.lstQuestion.get(0).getQuestionID();
		// The test log is written after the results appear, so the wait is for its Done entry.
		waitFor(() -> test().getTest_Activity().contains("Done"));
		assertTrue(test().getTest_Activity(), test().getTest_Activity().startsWith("Begin$"));
		assertTrue(answers().getActivity(testID, qid).contains("Choose " + row(first, wrong).getChoiceID() + "$"));

		// Submit Score posts to the high-score endpoint. The server's list for the pack is then
		// read directly, and this user's entry is taken from it.
		menu("Submit Score");
		waitFor(() -> "Your score is submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
		Highscoreendpoint.ListHighScore list = CloudEndpointUtils.updateBuilder(new Highscoreendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build().listHighScore();
		list.set("filter", "AppID=='quizworld' && PackID=='101'").set("order", "Score desc").set("from", 0).set("limit", 20);
		HighScore score = list.execute().getItems().stream().filter(h -> MyGlobal.user_id.equals(h.getUserID())).findFirst().get();
		// 66 is the pack score for one complete test at 90% right, the same figure the start page
		// shows below.
		assertEquals(Integer.valueOf(66), score.getScore());
		// The total user score reaches the server later than the high score, so it is polled.
		waitFor(() -> userScore() == 66); // the user is pushed on a thread of its own
		assertEquals(66, userScore());

		// the start page counts the test; a past test opens on its results
		reopen(new Intent());
		assertEquals("You have taken 1 times. 90% correct. Your score: 66 points", text(quiz.findViewById(R.id.tv_info)));
		// Action 2 with a TestID opens a past test straight on its results, skipping the start
		// page.
		reopen(new Intent().putExtra("Action", 2).putExtra("TestID", testID));
		assertEquals("Correct: 9/10", text(quiz.findViewById(R.id.tvTitle)));
		assertEquals(10, ((ExpandableListView) quiz.findViewById(R.id.lvResult)).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void aQuizAppTakesEveryQuestionOfTheChosenQuiz() throws Exception {
		TestData.downloadPack("101");
		// Mode 2 with doingQuizID takes one quiz of the pack. Start is pressed without choosing a
		// count, and all twelve questions come from quiz 1012.
		MyGlobal.app_mode = 2;
		MyGlobal.doingQuizID = "1012";
		try {
			reopen(new Intent());
			assertEquals("Words in Context", text(quiz.findViewById(R.id.tvTitle)));
			quiz.findViewById(R.id.btn_start_take_quiz).performClick();
			waitFor(() -> ((ViewPager) quiz.findViewById(R.id.pager)).getAdapter() != null);
			assertEquals(12, quiz.lstQuestion.size());
			assertTrue(quiz.lstQuestion.stream().allMatch(q -> "1012".equals(q.getQuizID())));
			assertEquals(12, answers().getAllBy("TestID=?", new String[] { "" + quiz.doingTestID }, null).size());
		} finally {
			// MyGlobal is static, so the mode is reset for later tests even when an assertion
			// fails.
			MyGlobal.app_mode = 0;
		}
	}

	@Test
	public void topicHelpCommentBookmarkAndZoomDuringTheTest() throws Exception {
		// Dark mode wraps the topic HTML in white text, as the Info check below shows.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("darkmode", true).commit();
		open("103");
		// Position 3 asks for 25 questions.
		start(3);
		int t = 0, h = 0;
		// t is the first question with a topic of its own, one whose quiz description is not
		// "Single Question". h is the first question with hint text.
		while (quiz.lstQuestion.get(t).getQuizDescription().equals("Single Question"))
			t++;
		while (quiz.lstQuestion.get(h).getDescription().equals(""))
			h++;
		ListView lv = page(t);
		((ViewGroup) lv.getAdapter().getView(find(lv, -2, false), null, lv)).getChildAt(0).performClick();
		assertEquals("Info", dialogTitle());
		assertEquals("<font color='#ffffff'>Heredity, DNA bases and how plants move water.</font>", webDialog());
		// The fragment that owns lv is found by matching its choice list. Calling
		// update_status_mp3(2) on it must show on the question row.
		for (Fragment page : quiz.getSupportFragmentManager().getFragments())
			if (page != null && page.getView() != null && page.getView().findViewById(R.id.lvChoice) == lv)
				((QuestionFragment) page).update_status_mp3(2);
		assertEquals(2, row(lv, find(lv, 0, false)).status); // the question row, below the topic

		// Counting the shown dialogs checks that Help opens exactly one.
		int shown = ShadowDialog.getShownDialogs().size();
		menu("Help"); // no hint: the users' hints, one dialog
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals("User hints", dialogTitle());
		page(h);
		menu("Help");
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
		assertEquals("Help", dialogTitle());
		assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), quiz.lstQuestion.get(h).getDescription()));
		menu("Comment");
		assertEquals("Comments", dialogTitle());
		// The comment dialog's header repeats the question name.
		assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), quiz.lstQuestion.get(h).getQuestionName()));

		String qid = quiz.lstQuestion.get(h).getQuestionID();
		// Bookmark toggles the question's mark in the database and shows a toast each way.
		menu("Bookmark");
		assertEquals("The question is added to the bookmark list!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new QuestionHandler(quiz, DB, null, 1).getByID(qid).getMark());
		// menuItem rebuilds the menu, so the icon reflects the new mark.
		assertEquals(R.drawable.btn_favorite, shadowOf(menuItem("Bookmark").getIcon()).getCreatedFromResId());
		menu("Bookmark");
		assertEquals("The question is removed in the bookmark list!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new QuestionHandler(quiz, DB, null, 1).getByID(qid).getMark());
		assertEquals(R.drawable.btn_favoritel, shadowOf(menuItem("Bookmark").getIcon()).getCreatedFromResId());

		float size = MyGlobal.question_font_size;
		// Zoom steps the question font by 0.2 and keeps the pager on the same question.
		menu("Zoom In");
		assertEquals(size + 0.2f, MyGlobal.question_font_size, 0.001f);
		assertEquals(h, ((ViewPager) quiz.findViewById(R.id.pager)).getCurrentItem());
		menu("Zoom Out");
		assertEquals(size, MyGlobal.question_font_size, 0.001f);
	}

	/** Long-presses result row g and picks the context-menu item with this title. */
	private void resultMenu(int g, String title) {
		ExpandableListView results = (ExpandableListView) quiz.findViewById(R.id.lvResult);
		results.setSelectedGroup(g);
		ShadowLooper.idleMainLooper();
		// The list's children are only its visible rows, so the group's flat position minus the
		// first visible position gives the child index.
		results.showContextMenuForChild(results.getChildAt(results.getFlatListPosition(
				ExpandableListView.getPackedPositionForGroup(g)) - results.getFirstVisiblePosition()));
		// Robolectric shows the context menu as an alert dialog whose list holds the menu items.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++)
			if (title.equals(((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle().toString())) {
				shadowOf(menu).clickOnItem(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		throw new AssertionError("no context menu item " + title);
	}

	@Test
	public void imagesAndTheResultRowMenu() throws Exception {
		open("102");
		start(0);
		int img = -1;
		for (int i = 0; i < 10; i++) {
			ListView lv = page(i);
			// Only the first image question is opened, but every question is answered right so
			// Finish goes straight to the results.
			if (img < 0 && quiz.lstQuestion.get(i).getMedia().endsWith(".png")) {
				img = i;
				int q = find(lv, 0, false);
				// An image question's row offers the picture with "(Show image)".
				assertTrue(rowText(lv, q).endsWith("(Show image)"));
				tap(lv, q);
				assertEquals("Image", dialogTitle());
				assertEquals("<img src='http://app-backend.example/images/102/" + quiz.lstQuestion.get(i).getMedia()
						+ "' width='100%'>", webDialog());
			}
			tap(lv, find(lv, 1, true));
		}
		quiz.findViewById(R.id.btn_finish).performClick();
		MQuestion q = quiz.lstQuestion.get(img);
		// Each result-row menu item opens the same dialog its counterpart does during the test.
		resultMenu(img, "Show topic of this Question");
		assertEquals("Info", dialogTitle());
		assertEquals("Questions about areas, slopes and right triangles. Some have a figure.", webDialog());
		resultMenu(img, "Show hint/explanation of this Question");
		assertEquals("Help", dialogTitle());
		assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), q.getDescription()));
		resultMenu(img, "Show image of this Question");
		assertEquals("Image", dialogTitle());
		assertTrue(webDialog().contains("/images/102/" + q.getMedia()));
		resultMenu(img, "Comment about this Question");
		assertEquals("Comments", dialogTitle());
		resultMenu(img, "Add to the bookmark list");
		// Bookmarking from the results marks the question in the database as well.
		assertEquals("The question is added to the bookmarked list!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new QuestionHandler(quiz, DB, null, 1).getByID(q.getQuestionID()).getMark());
	}

	@Test
	public void backOrHomeAsksBeforeLeavingAndKeepsTheTestIncomplete() throws Exception {
		open("101");
		start(0);
		// Back during a test asks before leaving.
		quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You haven't finished yet, Are you sure want to quit?", shadowOf(exit).getMessage().toString());
		// The negative button keeps the test open.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(quiz.isFinishing());

		// The Up button arrives as an android.R.id.home item and asks the same question.
		RoboMenuItem home = new RoboMenuItem(android.R.id.home);
		home.setTitle("");
		quiz.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
		exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You haven't finished yet, Are you sure want to quit?", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(quiz.isFinishing());
		// Quitting logs Exit$ and leaves the score at -1, which the start page counts as an
		// incomplete test.
		assertTrue(test().getTest_Activity().contains("Exit$"));
		assertEquals(-1, test().getScore());
		reopen(new Intent());
		assertEquals("You have taken 1 times (1 time is not complete). 0% correct. Your score: 0 point",
				text(quiz.findViewById(R.id.tv_info)));
	}

	@Test
	public void sidePanelKeepsNoteAndBoardAndLooksUpWords() throws Exception {
		open("101");
		View button = quiz.findViewById(R.id.btnWhiteboard);
		assertTrue(quiz.layoutParams.leftMargin < 0); // parked with only the button showing
		// A tap on the button, DOWN then UP at the same spot, slides the panel fully open.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(0, quiz.layoutParams.leftMargin);
		((TextView) quiz.findViewById(R.id.etNote)).setText("Review chapter 3");
		// Tab 1 holds the whiteboard and its colour picker.
		quiz.tabHost.setCurrentTab(1);
		quiz.findViewById(R.id.tvChangeColor).performClick();
		ViewGroup grid = (ViewGroup) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridLayout.class);
		// The swatch with a red background is ColorPickerDialog's Color.RED one. Clicking it sets
		// the pen colour and closes the dialog.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (((ColorDrawable) grid.getChildAt(i).getBackground()).getColor() == Color.RED)
				grid.getChildAt(i).performClick();
		DrawView board = (DrawView) quiz.findViewById(R.id.drawview);
		assertEquals(Color.RED, board.color);
		// Down, move and up make one stroke of three points, six values in all.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 60, 0));
		TextView address = (TextView) quiz.findViewById(R.id.etAddress);
		address.setText("example.org");
		address.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals("http://example.org", shadowOf(quiz.webview).getLastLoadedUrl());
		// Pausing and stopping makes the activity save the note and the strokes. The new activity
		// reads them back, and DrawView restores its strokes from hv_list30.
		controller.pause().stop();

		reopen(new Intent());
		assertEquals("Review chapter 3", text(quiz.findViewById(R.id.etNote)));
		board = (DrawView) quiz.findViewById(R.id.drawview);
		assertEquals(1, board.hv_list.size());
		assertEquals(Color.RED, board.hv_list.get(0).color);
		assertEquals(6, board.hv_list.get(0).points.size());

		start(0);
		ListView lv = page(0);
		int p = find(lv, 1, true);
		// The plain text of the right choice is what each action below uses.
		String word = row(lv, p).getPlaintext();
		actionMode(lv, p, "Copy");
		assertEquals(word, ((ClipboardManager) quiz.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// Dictionary opens the panel on its third tab and looks the word up there.
		actionMode(lv, p, "Dictionary");
		assertEquals(0, quiz.layoutParams.leftMargin);
		assertEquals(2, quiz.tabHost.getCurrentTab());
		// The lookup URL has the word appended to the dictionary's query string.
		assertEquals("http://m.dictionary.com/?q=" + word + "&submit-result-SEARCHD=Search", shadowOf(quiz.webview).getLastLoadedUrl());
		actionMode(lv, p, "Google");
		assertEquals("http://www.google.com/search?q=" + word, shadowOf(quiz.webview).getLastLoadedUrl());
	}

	/** Long-presses row p and picks the action-mode item with this title (on the bar or in its overflow). */
	private void actionMode(ListView lv, int p, String title) {
		// The long click goes to the row's on-screen child and starts the action mode, whose items
		// show in an ActionMenuView.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(p - lv.getFirstVisiblePosition()), p, p);
		ShadowLooper.idleMainLooper();
		for (ActionMenuView bar : all(quiz.getWindow().getDecorView(), ActionMenuView.class, new ArrayList<ActionMenuView>())) {
			Menu menu = bar.getMenu();
			// Bars that are not on screen are skipped.
			for (int i = 0; bar.isShown() && i < menu.size(); i++)
				if (title.equals(menu.getItem(i).getTitle().toString())) {
					((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
					ShadowLooper.idleMainLooper();
					return;
				}
		}
		throw new AssertionError("no action " + title);
	}
}
