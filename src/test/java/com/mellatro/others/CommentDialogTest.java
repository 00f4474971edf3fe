/*
 * Opens the question comment dialog from a reviewed test and the user-hint dialog from the quiz's
 * Help menu. It then checks what each dialog lists and what it stores on the server. Entries are
 * seeded and read back through the shared SERVER client. The dialog under test is kept in dialog;
 * texts collects its visible plain texts depth-first, and send fills in and submits its input.
 * Every question id starts with q, so each run sees only its own entries.
 */
package com.mellatro.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.activity.DoQuizActivity;
import com.mellatro.activity.MainActivity;
import com.mellatro.activity.ProfileTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.entity.Pack;
import com.mellatro.entity.commentendpoint.Commentendpoint;
import com.mellatro.entity.commentendpoint.model.Comment;
import com.mellatro.entity.commentendpoint.model.Text;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Comments (mode 0) and user hints (mode 1) on a question, opened from the quiz, against the replacement server. */
public class CommentDialogTest extends ServerTest {
	private static final Commentendpoint SERVER = CloudEndpointUtils.updateBuilder(new Commentendpoint.Builder(
			AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build();
	// a server lives as long as its JVM: ids of this run only
	private final String q = "q" + System.nanoTime() + "-";
	/**
	 * Set by openCommentsFromResults, or directly by the Help test, before texts or send are used.
	 */
	private View dialog;

	private static void post(String questionID, int kind, String name, String text) throws IOException {
		// The user id is the lower-cased name, so Bob posts as bob.
		SERVER.insertComment(new Comment().setAppID("quizworld").setQuestionID(questionID).setKind(kind)
				.setUserID(name.toLowerCase()).setUserName(name).setContent(new Text().setValue(text))).execute();
	}

	private static List<Comment> stored(String questionID, int kind) throws IOException {
		Commentendpoint.ListComment list = SERVER.listComment();
		// For example, with q of q42- and kind 0, question q42-1 gives AppID=='quizworld' &&
		// QuestionID=='q42-1' && Kind==0.
		list.setFilter("AppID=='quizworld' && QuestionID=='" + questionID + "' && Kind==" + kind);
		List<Comment> items = list.execute().getItems();
		// A query with no matches may return no item list, so null becomes an empty list and size
		// checks read 0.
		return items == null ? new ArrayList<Comment>() : items;
	}

	/** A past test's results (as the profile's review opens them), long-press question 1, "Comment about this Question". */
	private void openCommentsFromResults() throws Exception {
		// The main activity supplies the context in which the taken test is seeded.
		Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent review = new Intent(c, DoQuizActivity.class).putExtra("Action", 2).putExtra("TestID", ProfileTest.seedTakenTest(c, q));
		DoQuizActivity quiz = Robolectric.buildActivity(DoQuizActivity.class, review).setup().get();
		ExpandableListView results = (ExpandableListView) quiz.findViewById(R.id.lvResult);
		// Advances the main looper by 100 ms, so delayed work that fills the result list has run.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		results.showContextMenuForChild(results.getChildAt(0));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The menu entry is chosen by its label rather than its position; if none matches, the
		// menu itself becomes the dialog read below.
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++)
			if (menu.getListView().getAdapter().getItem(i).toString().equals("Comment about this Question"))
				shadowOf(menu).clickOnItem(i);
		ShadowLooper.idleMainLooper();
		dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(dialog, texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// An invisible or gone view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// EditText and Button are TextView subclasses, so they are excluded to keep only displayed
		// text.
		if (v instanceof TextView && !(v instanceof EditText) && !(v instanceof Button))
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}

	private void send(String text) {
		find(dialog, EditText.class).setText(text);
		find(dialog, Button.class).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void commentsOfTheQuestionAreListedAndASentCommentIsStoredAndShown() throws Exception {
		post(q + 1, 0, "Bob", "Nice one");
		post(q + 1, 1, "Eve", "Think of capitals");
		post(q + 2, 0, "Bob", "Other question");
		openCommentsFromResults();
		// Question 1 also has a hint, and question 2 has a comment; only question 1's kind 0
		// comment is listed under its heading.
		waitFor(() -> texts().size() > 1);
		assertEquals(Arrays.asList("Question 1?", "Bob: Nice one"), texts());

		// A blank comment is not stored; the pause gives any send time to reach the server before
		// the count is checked.
		send("   ");
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(1, stored(q + 1, 0).size());

		send("Great question");
		waitFor(() -> texts().size() > 2);
		assertEquals(Arrays.asList("Question 1?", "Bob: Nice one", MyGlobal.user_name + ": Great question"), texts());
		// Storing a comment clears the input box.
		assertEquals("", find(dialog, EditText.class).getText().toString());
		List<Comment> comments = stored(q + 1, 0);
		assertEquals(2, comments.size());
		Comment mine = comments.get(1);
		assertEquals(MyGlobal.user_id, mine.getUserID());
		assertEquals(MyGlobal.user_name, mine.getUserName());
		assertEquals("Great question", mine.getContent().getValue());
		// The comment leaves question 1's user hint untouched.
		assertEquals(1, stored(q + 1, 1).size());
	}

	@Test
	public void helpOnAQuestionWithoutHintShowsUserHintsApartFromComments() throws Exception {
		Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProfileTest.seedTakenTest(c, q);
		Pack pack = new Pack();
		pack.setID("p1");
		pack.setName("Geography");
		pack.setType(0);
		pack.setDescription("Capitals");
		new PackHandler(c, MyGlobal.end_name + ".db", null, 1).add(pack);
		// These globals choose what the quiz opens, so they must be set before the activity is
		// built.
		MyGlobal.doingPackID = "p1";
		MyGlobal.app_mode = 0;
		DoQuizActivity quiz = Robolectric.buildActivity(DoQuizActivity.class, new Intent()).setup().get();
		quiz.findViewById(R.id.btn_start_take_quiz).performClick();
		// The questions are loaded once the pager has an adapter; only then is the current
		// question id known.
		waitFor(() -> ((ViewPager) quiz.findViewById(R.id.pager)).getAdapter() != null);
		String question = quiz.lstQuestion.get(quiz.gPosition).getQuestionID();
		// A kind 0 comment is posted so the test can show that the hint dialog leaves it out.
		post(question, 0, "Bob", "A comment, not a hint");

		RoboMenu menu = new RoboMenu(quiz);
		// The options menu is built into a RoboMenu so that Help can be selected as a user would.
		quiz.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		quiz.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findMenuItem("Help"));
		ShadowLooper.idleMainLooper();
		AlertDialog hints = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("User hints", shadowOf(hints).getTitle().toString());
		dialog = shadowOf(hints).getView();
		waitFor(() -> texts().size() > 1);
		// The seeded comment does not appear; the second text is the message for an empty hint
		// list.
		assertEquals("No hint from other users yet.", texts().get(1));

		send("Think of the capital");
		waitFor(() -> texts().contains(MyGlobal.user_name + ": Think of the capital"));
		assertEquals(1, stored(question, 1).size());
		assertEquals("A comment, not a hint", stored(question, 0).get(0).getContent().getValue());
		// The sent hint is stored as kind 1, and the comment count stays at 1.
		assertEquals(1, stored(question, 0).size());
	}

	@Test
	public void unreachableServerShowsTheConnectionToast() throws Exception {
		// Loading the list and sending both report the same connection toast; reset clears it so
		// the second wait sees a new one.
		unreachable(() -> {
			openCommentsFromResults();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("There was a Problem connecting to the Server", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			send("Hello");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("There was a Problem connecting to the Server", ShadowToast.getTextOfLatestToast());
			// A failed send leaves the typed text in the box, unlike a stored one.
			assertEquals("Hello", find(dialog, EditText.class).getText().toString());
		});
	}
}
