/*
 * Drives the learning feed opened from the right menu over stored packs, a flashcard set, posted
 * comments and news. It reads the feed's state through the fragment's NewsfeedList, its adapter ra
 * and its list lvNewsfeed. Each item is a group with a type: 0 for comments, 1 for questions, 2
 * for bookmarks, 3 for suggestions, 11 for flashcard sets and 21 for news. Child rows are built
 * straight from the adapter. In a question group, a positive Type marks a choice row and -3 the
 * row of Comment, Help and More buttons. Pages hold 20 items and load on scrolling to the end.
 */
package com.mellatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.TestData;
import com.mellatro.activity.DoQuizActivity;
import com.mellatro.activity.LearningfeedActivity;
import com.mellatro.activity.MainActivity;
import com.mellatro.activity.ProfileActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.entity.Question;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity.commentendpoint.Commentendpoint;
import com.mellatro.entity.commentendpoint.model.Comment;
import com.mellatro.entity.commentendpoint.model.Text;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.entity_display.MTerms;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The learning feed opened from the right menu, with stored packs and a set, against the replacement server. */
public class LearningFeedTest extends ServerTest {
	private static final String DB = "quizworld.db";
	private MainActivity main;
	/**
	 * Held so leave can stop and destroy the activity; a test that destroys it itself sets this to
	 * null first.
	 */
	private ActivityController<LearningfeedActivity> feed;
	private LearningFeedFragment f;

	@After
	public void leave() {
		if (feed != null)
			feed.pause().stop().destroy();
		// Static news settings are cleared so values from one test are not seen by the next; the
		// news test also clears them right after writing its preferences.
		MyGlobal.isShowNews = null;
		MyGlobal.Search = null;
	}

	private void storePacks(boolean withSet) throws InterruptedException {
		// Pack 103 is stored first, then 101, whose launcher is kept; withSet also stores set 5002
		// with its name and 8 cards.
		TestData.downloadPack("103");
		main = TestData.downloadPack("101");
		if (withSet)
			TestData.downloadSet(main, 5002, "Spanish Food Vocabulary", 8);
	}

	/** "Learning Feed" in the right menu, then the first page. */
	private void openFeed() throws InterruptedException {
		((MainRightFragment) main.fragments[2]).listViewMenu.performItemClick(null, 4, 4);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(LearningfeedActivity.class.getName(), started.getComponent().getClassName());
		// Position 4 of the right menu must start LearningfeedActivity. The activity is built from
		// the recorded intent, and the test waits for the first page of 20 items.
		feed = Robolectric.buildActivity(LearningfeedActivity.class, started).setup();
		f = (LearningFeedFragment) feed.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		waitFor(() -> f.NewsfeedList.size() >= 20);
	}

	/**
	 * Index of the first group of this type; throwing fails the test when the loaded pages hold
	 * none.
	 */
	private int group(int type) {
		for (int g = 0; g < f.NewsfeedList.size(); g++)
			if (f.NewsfeedList.get(g).type == type)
				return g;
		throw new AssertionError("no item of type " + type);
	}

	/** Scrolls to the end of the list, as a user does to load the next 20 items. */
	private void scrollToEnd() throws InterruptedException {
		int n = f.NewsfeedList.size();
		f.lvNewsfeed.setSelection(f.lvNewsfeed.getCount() - 1);
		// Waits for at least one more full page of 20.
		waitFor(() -> f.NewsfeedList.size() >= n + 20);
	}

	/** The first item of this type, loading more pages while none is shown (sources fill at their own pace). */
	private int shown(int type) throws InterruptedException {
		// Loads at most three more pages; group then throws if the type is still missing.
		for (int page = 0; page < 3 && f.NewsfeedList.stream().noneMatch(m -> m.type == type); page++)
			scrollToEnd();
		return group(type);
	}

	/** Row of the first choice of group g with this Type (or, for choices, isCorrect). */
	private int row(int g, int type, int correct) {
		// For type > 0, any choice row with the given isCorrect matches, so row(g, 1, 0) is the
		// first wrong choice. Otherwise Type must equal type and correct is ignored, as with -3
		// for the button row.
		List<MChoice> rows = f.NewsfeedList.get(g).list_choice;
		for (int c = 0; c < rows.size(); c++)
			if (type > 0 ? rows.get(c).Type > 0 && rows.get(c).isCorrect() == correct : rows.get(c).Type == type)
				return c;
		throw new AssertionError("no row " + type);
	}

	private static String text(View v) {
		// Texts are joined with no separator, so a card with both sides hidden reads Click here to
		// showClick here to show.
		return String.join("", texts(v));
	}

	private View child(int g, int c) {
		// Each call builds a new child view from the adapter's current state, so tests fetch the
		// row again after a tap to see its effect.
		return f.ra.getChildView(g, c, false, null, f.lvNewsfeed);
	}

	/** Taps the Comment (0), Help (1) or "More ..." (2) button of group g. */
	private void button(int g, int which) {
		((ViewGroup) child(g, row(g, -3, 0))).getChildAt(which).performClick();
		// Runs queued main-thread work so the dialog the button opens is showing before the test
		// reads it.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title() {
		// Unlike dialog(), this reads the latest dialog of any kind.
		return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	private static void comment(String questionID, String text) throws Exception {
		// Posts a kind 0 comment for app quizworld under a fixed user ID and name, for the feed to
		// show as a comment item.
		CloudEndpointUtils.updateBuilder(new Commentendpoint.Builder(AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null))
				.build().insertComment(new Comment().setAppID("quizworld").setKind(0).setQuestionID(questionID)
						.setUserID("u-ann").setUserName("Ann").setContent(new Text().setValue(text))).execute();
	}

	@Test
	public void feedMixesItsSourcesTwentyAtATimeAndLoadsMoreOnScroll() throws Exception {
		storePacks(true);
		QuestionHandler questions = new QuestionHandler(main, DB, null, 1);
		// Marking 101005 makes it the feed's bookmarked question, a type 2 item.
		Question bookmarked = questions.getByID("101005");
		bookmarked.setMark(1);
		questions.update(bookmarked);
		// five questions answered wrong in an earlier session
		int earlier = new TestHandler(main, DB, null, 1).add(new com.mellatro.entity.Test("2024/01/01 10:00:00", "Learning feed", 5, ""));
		for (String id : new String[] { "103001", "103002", "103003", "103004", "103006" }) {
			Test_Question a = new Test_Question();
			a.setTestID(earlier);
			a.setQuestionID(id);
			a.setChoiceID(id + "-1");
			a.setIsCorrect(0);
			new Test_QuestionHandler(main, DB, null, 1).add(a);
		}
		for (String id : new String[] { "101010", "101011", "101012", "103010", "103011" })
			comment(id, "Tricky one");

		openFeed();
		// The first page holds exactly 20 items, and one scroll brings the list to 40.
		assertEquals(20, f.NewsfeedList.size());
		scrollToEnd();
		assertEquals(40, f.NewsfeedList.size());
		group(1);
		shown(0);
		// The comment group shows the poster's name and the text, joined by a colon.
		MLearningfeed comment = f.NewsfeedList.stream().filter(m -> m.type == 0 && "u-ann".equals(m.getUserID())).findFirst().get();
		assertEquals("Ann: Tricky one", text(f.ra.getGroupView(f.NewsfeedList.indexOf(comment), true, null, f.lvNewsfeed)));
		assertTrue(comment.getQuestionID().matches("10[13]01[01]"));
		// The bookmark item found must be question 101005.
		assertEquals("101005", f.NewsfeedList.get(shown(2)).getQuestionID());
		assertEquals("Bookmarked question", text(f.ra.getGroupView(group(2), true, null, f.lvNewsfeed)));
		assertTrue(text(f.ra.getGroupView(shown(3), true, null, f.lvNewsfeed)).startsWith("Suggest question (you've got the wrong answer "));
		int set = shown(11);
		assertEquals("Random flashcard set", text(f.ra.getGroupView(set, true, null, f.lvNewsfeed)));
		// Child 0 of a set group is its caption and child 1 the card, shown with its definition
		// hidden.
		assertEquals("Flashcard 1/8 in \"Spanish Food Vocabulary\":", text(child(set, 0)));
		MChoice card = f.NewsfeedList.get(set).list_choice.get(1);
		assertEquals(card.list_card.get(0).getTerm(), text(child(set, 1).findViewById(R.id.tvterm)));
		assertEquals("Click here to show", text(child(set, 1).findViewById(R.id.tvdefinitation)));
	}

	@Test
	public void answeringMarksTheChoicesAndLeavingScoresTheSession() throws Exception {
		storePacks(false);
		openFeed();
		// g is the first question group; wrong and right are its first wrong and first correct
		// choice rows.
		int g = group(1), wrong = row(g, 1, 0), right = row(g, 1, 1);
		MChoice chosen = f.NewsfeedList.get(g).list_choice.get(wrong);
		// One tap answers the question: the correct row gets (Correct) and the tapped row (Wrong).
		child(g, wrong).performClick();
		assertTrue(text(child(g, right)).endsWith("(Correct)"));
		assertTrue(text(child(g, wrong)).endsWith("(Wrong)"));
		child(g, right).performClick(); // answered: the other choices take no tap
		// While the feed is open, answers go under this session test.
		int test = MyGlobal.doingLearningFeedTestID;
		Test_QuestionHandler answers = new Test_QuestionHandler(main, DB, null, 1);
		Test_Question stored = answers.getAllBy("TestID=? and QuestionID=?", new String[] { "" + test, chosen.getQuestionID() }, null).get(0);
		assertEquals(chosen.getChoiceID(), stored.getChoiceID());
		assertEquals(0, stored.getIsCorrect());
		assertTrue(stored.getActivity_Log().startsWith("Choose " + chosen.getChoiceID() + "$"));
		// The next question group after g is answered correctly, so the session holds one right
		// and one wrong answer.
		int g2 = g + 1;
		while (f.NewsfeedList.get(g2).type != 1)
			g2++;
		child(g2, row(g2, 1, 1)).performClick();

		// Leaving the feed closes the session with score 1 of noq 2. The profile's activity list
		// then shows it; the test waits for at least 10 rows because they load in the background.
		feed.pause().stop().destroy();
		feed = null;
		com.mellatro.entity.Test session = new TestHandler(main, DB, null, 1).getbyID(test);
		assertEquals(1, session.getScore());
		assertEquals(2, session.getNoq());
		ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
		ListView list = (ListView) profile.get().findViewById(R.id.listActivity);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(text(list.getAdapter().getView(i, null, list))).append('\n');
		assertTrue(rows.toString(), rows.toString().contains("Answed correctly 1 out of 2 questions in the Learning feed review"));
		profile.pause().stop().destroy();
	}

	@Test
	public void moreMenuBookmarksListsEarlierAnswersAndDismisses() throws Exception {
		storePacks(false);
		// a question answered wrong in a quiz on pack 103, then bookmarked so that the feed shows it
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("sound", false).commit();
		// DoQuizActivity is built with no intent, so its pack comes from doingPackID.
		MyGlobal.doingPackID = "103";
		ActivityController<DoQuizActivity> quiz = Robolectric.buildActivity(DoQuizActivity.class).setup();
		quiz.get().findViewById(R.id.btn_start_take_quiz).performClick();
		// Pages exist only once the adapter is set after the quiz loads; idling then lets the
		// pager create its page views.
		waitFor(() -> ((ViewPager) quiz.get().findViewById(R.id.pager)).getAdapter() != null);
		ShadowLooper.idleMainLooper();
		String qid = quiz.get().lstQuestion.get(0).getQuestionID();
		ListView page = null;
		ViewPager pager = (ViewPager) quiz.get().findViewById(R.id.pager);
		// Finds the pager page whose choice list holds the rows of the first question.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.lvChoice);
			for (int p = 0; p < lv.getAdapter().getCount(); p++)
				if (qid.equals(((MChoice) lv.getAdapter().getItem(p)).getQuestionID()))
					page = lv;
		}
		// Skips rows that are not choices (Type <= 0) and the correct choice, stopping at the
		// first wrong one.
		int p = 0;
		while (((MChoice) page.getAdapter().getItem(p)).Type <= 0 || ((MChoice) page.getAdapter().getItem(p)).isCorrect() == 1)
			p++;
		// Type counts choices from 1: Type 2 gives "ABCD".substring(1) = BCD, whose first
		// character is B.
		String letter = "ABCD".substring(((MChoice) page.getAdapter().getItem(p)).Type - 1).substring(0, 1);
		page.performItemClick(page.getAdapter().getView(p, null, page), p, p);
		// Once the quiz is left, the question is bookmarked so the feed shows it.
		quiz.pause().stop().destroy();
		QuestionHandler questions = new QuestionHandler(main, DB, null, 1);
		Question q = questions.getByID(qid);
		q.setMark(1);
		questions.update(q);

		openFeed();
		// g is the feed group for that question.
		int g = f.NewsfeedList.indexOf(f.NewsfeedList.stream().filter(m -> qid.equals(m.getQuestionID())).findFirst().get());
		button(g, 2);
		// The More menu offers to unbookmark, to list the 1 earlier answer, or to hide the
		// question.
		assertEquals("[Unbookmark this question, View all your answers (1 times), Don't show it]", Arrays.toString(shadowOf(dialog()).getItems()));
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("All your answers:", title());
		// Each answer entry ends with the chosen letter and the result.
		assertTrue(shadowOf(dialog()).getItems()[0].toString().endsWith(": Chose " + letter + " (Wrong)"));
		button(g, 2);
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("Bookmark has been removed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, questions.getByID(qid).getMark());
		button(g, 2);
		// Once unmarked, the first entry offers bookmarking instead, and choosing it restores mark
		// 1.
		assertEquals("Bookmark this question", shadowOf(dialog()).getItems()[0].toString());
		shadowOf(dialog()).clickOnItem(0);
		assertEquals(1, questions.getByID(qid).getMark());

		// r is the first question group; it was never answered, so its answer list holds only a
		// notice.
		int r = group(1);
		button(r, 2);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("You haven't answered this question yet!", shadowOf(dialog()).getItems()[0].toString());
		button(r, 2);
		// Don't show it turns the group into type 101 and stores mark 2 on its question; the group
		// then asks why.
		shadowOf(dialog()).clickOnItem(2);
		assertEquals(101, f.NewsfeedList.get(r).type);
		assertEquals(2, questions.getByID(f.NewsfeedList.get(r).getQuestionID()).getMark());
		View why = f.ra.getGroupView(r, false, null, f.lvNewsfeed);
		assertEquals("Why don't you want to see it?", text(why));
		((ViewGroup) ((ViewGroup) why).getChildAt(((ViewGroup) why).getChildCount() - 1)).getChildAt(1).performClick();
		assertEquals("[I am the master of it, It isn't useful]", Arrays.toString(shadowOf(dialog()).getItems()));
		// The second reason, reached through the second button of the last row, stores mark 4.
		shadowOf(dialog()).clickOnItem(1);
		assertEquals(4, questions.getByID(f.NewsfeedList.get(r).getQuestionID()).getMark());
	}

	@Test
	public void commentAndHelpOpenTheCommentsAndTheHint() throws Exception {
		storePacks(false);
		openFeed();
		// A question whose button row carries a description has a hint, and one without has none;
		// the test needs one of each among the first 20 groups.
		int withHint = -1, noHint = -1;
		for (int g = 0; g < 20; g++)
			if (f.NewsfeedList.get(g).type == 1) {
				String d = f.NewsfeedList.get(g).list_choice.get(row(g, -3, 0)).getDescription();
				if (d == null || d.isEmpty())
					noHint = g;
				else
					withHint = g;
			}
		// Comment opens Comments. Help shows the description in the dialog's custom view when
		// there is one, and User hints otherwise.
		button(withHint, 0);
		assertEquals("Comments", title());
		button(withHint, 1);
		assertEquals("Help", title());
		assertEquals(f.NewsfeedList.get(withHint).list_choice.get(row(withHint, -3, 0)).getDescription(),
				text(ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)));
		button(noHint, 1);
		assertEquals("User hints", title());

		// a ninth option is labelled I
		MChoice ninth = new MChoice("Ninth");
		// Inserted just before the button row, the new choice becomes the last choice row, whose
		// label follows its Type.
		ninth.Type = 9;
		f.NewsfeedList.get(noHint).list_choice.add(row(noHint, -3, 0), ninth);
		assertEquals("I. Ninth", text(child(noHint, row(noHint, -3, 0) - 1)));
	}

	@Test
	public void flashcardsRevealTheCurrentCardAndStepThroughTheSet() throws Exception {
		storePacks(true);
		// With showterm off, both term and definition start hidden, so the card reads Click here
		// to show twice.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("showterm", false).commit();
		openFeed();
		int s = group(11);
		List<MTerms> cards = f.NewsfeedList.get(s).list_choice.get(1).list_card;
		assertEquals("Click here to showClick here to show", text(child(s, 1)));
		((ViewGroup) child(s, 2)).getChildAt(2).performClick(); // Next >>
		// One step forward gives card 2 of 8; tapping term and definition reveals the second
		// card's text.
		assertEquals("Flashcard 2/8 in \"Spanish Food Vocabulary\":", text(child(s, 0)));
		View card = child(s, 1);
		card.findViewById(R.id.layoutterm).performClick();
		card.findViewById(R.id.layoutdef).performClick();
		assertEquals(cards.get(1).getTerm(), text(card.findViewById(R.id.tvterm)));
		assertEquals(cards.get(1).getDefinition(), text(card.findViewById(R.id.tvdefinitation)));
		((ViewGroup) child(s, 2)).getChildAt(0).performClick(); // << Back
		((ViewGroup) child(s, 2)).getChildAt(0).performClick();
		// Back from card 2 reaches card 1, then wraps round to card 8 of 8.
		assertEquals("Flashcard 8/8 in \"Spanish Food Vocabulary\":", text(child(s, 0)));
		card = child(s, 1);
		card.findViewById(R.id.layoutterm).performClick();
		assertEquals(cards.get(7).getTerm(), text(card.findViewById(R.id.tvterm)));
	}

	@Test
	public void newsFromTheStoredSearchShowsWithItsTimeAndOpens() throws Exception {
		storePacks(false);
		// Preferences turn news on with a search text; the globals are cleared after writing them.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isShowNews", true).putString("Search", "SAT math").commit();
		MyGlobal.isShowNews = null;
		MyGlobal.Search = null;
		openFeed();
		// The news group's title carries one of the two headlines returned for the search.
		int n = shown(21);
		assertTrue(text(f.ra.getGroupView(n, true, null, f.lvNewsfeed)).matches("News: (Five habits of students who raise "
				+ "their SAT math scores - Study Weekly September 5|College Board announces new SAT test dates - Education Daily September 2), 2024"));
		((ViewGroup) child(n, 0)).getChildAt(0).performClick();
		assertEquals("News", title());
		// A news row's choice ID holds the article's address, which the dialog's WebView must
		// load.
		String url = f.NewsfeedList.get(n).list_choice.get(0).getChoiceID();
		assertTrue(url, url.matches("https://news.google.com/news/articles/[12]"));
		assertEquals(url, shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void pullingDownAtTheTopRefreshesTheFeed() throws Exception {
		storePacks(false);
		openFeed();
		MLearningfeed first = f.NewsfeedList.get(0);
		ListView lv = f.lvNewsfeed;
		// A drag from y 10 down past half the screen height in 40-pixel steps, then a release, is
		// the pull that refreshes the feed.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 10; y <= MyGlobal.screen_height / 2 + 100; y += 40)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, MyGlobal.screen_height / 2 + 100, 0));
		// The refresh replaces the list with a new first page: a different first item object and
		// 20 items.
		waitFor(() -> f.NewsfeedList.size() >= 20 && f.NewsfeedList.get(0) != first);
		assertNotSame(first, f.NewsfeedList.get(0));
		assertEquals(20, f.NewsfeedList.size());
	}

	@Test
	public void aPageEndsShortOnceEveryStoredQuestionIsShown() throws Exception {
		main = TestData.downloadPack("102"); // 30 questions
		openFeed();
		// The scroll asks for 20 more, but only 10 unshown questions remain, so the list ends with
		// between 21 and 30 items and no question repeated.
		f.lvNewsfeed.setSelection(f.lvNewsfeed.getCount() - 1);
		waitFor(() -> f.NewsfeedList.size() > 20);
		assertTrue(f.NewsfeedList.size() > 20 && f.NewsfeedList.size() <= 30);
		assertEquals(f.NewsfeedList.size(), f.NewsfeedList.stream().map(MLearningfeed::getQuestionID).distinct().count());
	}

	@Test
	public void withNoStoredPackTheSourcesStopAndTheFeedStaysEmpty() throws Exception {
		// No pack is stored in this test.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((MainRightFragment) main.fragments[2]).listViewMenu.performItemClick(null, 4, 4);
		feed = Robolectric.buildActivity(LearningfeedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		f = (LearningFeedFragment) feed.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Every source flag must drop to false, showing that each source stopped with nothing to
		// load.
		waitFor(() -> !f.boolGetRandom && !f.boolGetBookmark && !f.boolGetSuggest && !f.boolGetFlashcard && !f.boolGetComment);
		assertFalse(f.boolGetRandom || f.boolGetBookmark || f.boolGetSuggest || f.boolGetFlashcard || f.boolGetComment);
		assertTrue(f.NewsfeedList.isEmpty());

		feed.recreate(); // as after a rotation: the restored feed fragment is the only one
		assertEquals(1, ((ViewGroup) feed.get().findViewById(R.id.fragment_container)).getChildCount());
	}
}
