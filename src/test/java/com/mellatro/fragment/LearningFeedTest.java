package com.mellatro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.TestData;
import com.mellatro.activity.LearningfeedActivity;
import com.mellatro.activity.MainActivity;
import com.mellatro.activity.ProfileActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.entity.Question;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity.commentendpoint.Commentendpoint;
import com.mellatro.entity.commentendpoint.model.Comment;
import com.mellatro.entity.commentendpoint.model.Text;
import com.mellatro.entity_display.MCardSet;
import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.entity_display.MTerms;
import com.mellatro.listview.SetsAdapterView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The learning feed opened from the right menu, with stored packs and a set, against the replacement server. */
public class LearningFeedTest extends ServerTest {
	private static final String DB = "quizworld.db";
	private MainActivity main;
	private ActivityController<LearningfeedActivity> feed;
	private LearningFeedFragment f;

	@After
	public void leave() {
		if (feed != null)
			feed.pause().stop().destroy();
		MyGlobal.isShowNews = null;
		MyGlobal.Search = null;
	}

	private void storePacks(boolean withSet) throws InterruptedException {
		TestData.downloadPack("103");
		main = TestData.downloadPack("101");
		if (withSet) {
			MCardSet set = new MCardSet(0);
			set.setType(1);
			set.setId(5002);
			set.setTitle("Spanish Food Vocabulary");
			set.setTerm_count(8);
			new SetsAdapterView(main, set).download(set);
			SetsHandler sets = new SetsHandler(main, DB, null, 1);
			waitFor(() -> sets.checkIdExist(5002));
		}
	}

	/** "Learning Feed" in the right menu, then the first page. */
	private void openFeed() throws InterruptedException {
		((MainRightFragment) main.fragments[2]).listViewMenu.performItemClick(null, 4, 4);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(LearningfeedActivity.class.getName(), started.getComponent().getClassName());
		feed = Robolectric.buildActivity(LearningfeedActivity.class, started).setup();
		f = (LearningFeedFragment) feed.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		waitFor(() -> f.NewsfeedList.size() >= 20);
	}

	private int group(int type) {
		for (int g = 0; g < f.NewsfeedList.size(); g++)
			if (f.NewsfeedList.get(g).type == type)
				return g;
		throw new AssertionError("no item of type " + type);
	}

	/** Row of the first choice of group g with this Type (or, for choices, isCorrect). */
	private int row(int g, int type, int correct) {
		List<MChoice> rows = f.NewsfeedList.get(g).list_choice;
		for (int c = 0; c < rows.size(); c++)
			if (type > 0 ? rows.get(c).Type > 0 && rows.get(c).isCorrect() == correct : rows.get(c).Type == type)
				return c;
		throw new AssertionError("no row " + type);
	}

	private View child(int g, int c) {
		return f.ra.getChildView(g, c, false, null, f.lvNewsfeed);
	}

	private static String text(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s.append(text(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	/** Taps the Comment (0), Help (1) or "More ..." (2) button of group g. */
	private void button(int g, int which) {
		((ViewGroup) child(g, row(g, -3, 0))).getChildAt(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title() {
		return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	private static void comment(String questionID, String text) throws Exception {
		CloudEndpointUtils.updateBuilder(new Commentendpoint.Builder(AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null))
				.build().insertComment(new Comment().setAppID("quizworld").setKind(0).setQuestionID(questionID)
						.setUserID("u-ann").setUserName("Ann").setContent(new Text().setValue(text))).execute();
	}

	@Test
	public void feedMixesItsSourcesTwentyAtATimeAndLoadsMoreOnScroll() throws Exception {
		storePacks(true);
		QuestionHandler questions = new QuestionHandler(main, DB, null, 1);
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
		assertEquals(20, f.NewsfeedList.size());
		MLearningfeed comment = f.NewsfeedList.get(group(0));
		assertEquals("Ann: Tricky one", text(f.ra.getGroupView(group(0), true, null, f.lvNewsfeed)));
		assertEquals("u-ann", comment.getUserID());
		assertTrue(comment.getQuestionID().matches("10[13]01[01]"));
		assertEquals("101005", f.NewsfeedList.get(group(2)).getQuestionID());
		assertEquals("Bookmarked question", text(f.ra.getGroupView(group(2), true, null, f.lvNewsfeed)));
		assertTrue(f.NewsfeedList.get(group(3)).Content.contains("you've got the wrong answer recently"));
		group(1);
		int set = group(11);
		assertEquals("Random flashcard set", text(f.ra.getGroupView(set, true, null, f.lvNewsfeed)));
		assertEquals("Flashcard 1/8 in \"Spanish Food Vocabulary\":", text(child(set, 0)));

		ListView lv = f.lvNewsfeed;
		lv.setSelection(lv.getCount() - 1);
		ShadowLooper.idleMainLooper();
		waitFor(() -> f.NewsfeedList.size() >= 40);
		assertEquals(40, f.NewsfeedList.size());
	}
}
