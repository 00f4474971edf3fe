/*
 * Opens ProfileActivity from the first entry of MainActivity's right menu and checks its list. The
 * list has seven fixed rows (header, "YOUR INFO:", name, living in, about, total score, "RECENT
 * ACTIVITIES:") followed by user activities loaded 20 a page. seedTakenTest writes a scored test,
 * its questions, choices and quiz into the database named after MyGlobal.end_name, so that
 * activity rows can refer to it. openProfile fills the controller and list fields that row, edit,
 * pick and result then use, so it must run first in each test that uses them. Avatar tests feed a
 * camera or gallery result back in and then poll the server over HTTP for the uploaded copy.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.database.ChoiceHandler;
import com.mellatro.database.QuestionHandler;
import com.mellatro.database.QuizHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.database.Test_QuestionHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.Choice;
import com.mellatro.entity.Question;
import com.mellatro.entity.Quiz;
import com.mellatro.entity.Test_Question;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity.userendpoint.Userendpoint;
import com.mellatro.entity.userendpoint.model.User;
import com.mellatro.fragment.UserActivityListCenter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** "Profile" in the right menu, against the replacement server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ServerTest {
	/**
	 * Set by openProfile and read by the helpers below; null until openProfile runs.
	 */
	private ActivityController<ProfileActivity> controller;
	private ListView list;

	/** A finished test of 3 questions (2 right) on quiz z1 of pack p1, as BaseDoQuizActivity stores one. */
	public static int seedTakenTest(Context c, String q) {
		// Every handler here opens the same database file named from MyGlobal.end_name, which the
		// profile list reads too.
		String db = MyGlobal.end_name + ".db";
		ArrayList<Question> questions = new ArrayList<Question>();
		ArrayList<Choice> choices = new ArrayList<Choice>();
		TestHandler tests = new TestHandler(c, db, null, 1);
		// The test row is added first because its generated id is stored on every Test_Question
		// written in the loop.
		int testID = tests.add(new com.mellatro.entity.Test("2024-01-01", "p1", 3, "z1"));
		for (int i = 1; i <= 3; i++) {
			questions.add(new Question(q + i, "Question " + i + "?", "", "z1", "", "p1"));
			choices.add(new Choice(q + i + "-1", "Right " + i, "", 1, q + i, "", "p1"));
			choices.add(new Choice(q + i + "-2", "Wrong " + i, "", 0, q + i, "", "p1"));
			Test_Question answer = new Test_Question();
			answer.setTestID(testID);
			answer.setQuestionID(q + i);
			// Only question 2 is answered with its "-2" (wrong) choice, for example q2-2, so two
			// of three answers are correct, matching setScore(2) and setNoq(3) below.
			answer.setChoiceID(q + i + (i == 2 ? "-2" : "-1"));
			answer.setIsCorrect(i == 2 ? 0 : 1);
			new Test_QuestionHandler(c, db, null, 1).add(answer);
		}
		new QuestionHandler(c, db, null, 1).addlist(questions);
		new ChoiceHandler(c, db, null, 1).addlist(choices);
		new QuizHandler(c, db, null, 1).add(new Quiz("Single", "z1", "Capitals", "p1", "Ann"));
		// A separate Test carrying only the id, score and question count is passed to update to
		// record the result on the row added above.
		com.mellatro.entity.Test done = new com.mellatro.entity.Test();
		done.setTestId(testID);
		done.setScore(2);
		done.setNoq(3);
		tests.update(done);
		return testID;
	}

	/**
	 * Goes through the menu click rather than starting ProfileActivity directly, so the intent the
	 * menu builds is the one tested. rows is the least row count to wait for; 7 covers the fixed
	 * rows alone.
	 */
	private ProfileActivity openProfile(int rows) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(com.mellatro.quizworld.R.id.listViewMenu);
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
		// The list id comes from the corequiz R class, while the menu id comes from the quizworld
		// one.
		list = (ListView) controller.get().findViewById(com.mellatro.corequiz.R.id.listActivity);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
		return controller.get();
	}

	private View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Joins all texts of a row with spaces, so a label and its edit button read as one string such
	 * as "Living in: Lima edit".
	 */
	private static String text(View v) {
		return String.join(" ", texts(v)).trim();
	}

	/**
	 * Clicking an info row opens a dialog whose view is an EditText. Setting its text and pressing
	 * the positive button submits it, and idling the looper lets the change reach the list before
	 * rows are read again.
	 */
	private void edit(int position, String value) {
		row(position).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void profileShowsInfoAndActivitiesNewestFirstWithMoreOnScroll() throws Exception {
		Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
		UserActivityHandler activities = new UserActivityHandler(c, MyGlobal.end_name + ".db", null, 1);
		// 24 searches plus the three rows below make 27 activities. The "0 out of 0" row is not
		// shown, leaving 26. A first page of 20 plus the 7 fixed rows gives 27 list rows, and the
		// next page adds 6 for 33.
		for (int i = 0; i < 24; i++)
			activities.add(new UserActivity(5, "", 0, "kw " + i));
		activities.add(new UserActivity(0, "101", 0, "SAT Vocabulary"));
		activities.add(new UserActivity(13, "", 0, "0 out of 0"));
		activities.add(new UserActivity(3, "p1", seedTakenTest(c, "q"), "Geography"));
		// Gives each row a distinct time that follows its ActivityID. With newest first, the
		// Geography test added last lands at row 7, the downloaded pack at row 8 and "kw 23" at
		// row 9.
		activities.getWritableDatabase().execSQL("UPDATE Activities SET Time=1000+ActivityID");

		openProfile(27);
		assertEquals("User_a1b2c3", text(row(0)));
		assertEquals("YOUR INFO:", text(row(1)));
		assertTrue(text(row(2)).startsWith("Your name: " + MyGlobal.user_name));
		assertEquals("Living in: " + c.getResources().getConfiguration().locale.getDisplayCountry() + " edit", text(row(3)));
		assertEquals("About you: anything edit", text(row(4)));
		assertTrue(text(row(5)).matches("Total score: \\d+ points?"));
		assertEquals("RECENT ACTIVITIES:", text(row(6)));
		assertTrue(text(row(7)).endsWith("ago: Took Geography quiz(Score: 2/3) review"));
		assertTrue(text(row(8)).endsWith("Downloaded SAT Vocabulary quiz set"));
		assertTrue(text(row(9)).endsWith("Searched with keyword \"kw 23\""));
		// the learning feed session still at "0 out of 0" is left out; 20 activities a page
		assertEquals(27, list.getAdapter().getCount());

		// Selecting the last row scrolls to the end, which loads the next page; kw 0, the oldest,
		// then sits last at row 32.
		list.setSelection(26);
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		waitFor(() -> list.getAdapter().getCount() == 7 + 26);
		assertTrue(text(row(32)).endsWith("Searched with keyword \"kw 0\""));
	}

	@Test
	public void theActivityListLoadsItsNextPageOnScroll() throws Exception {
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		UserActivityHandler activities = new UserActivityHandler(host, MyGlobal.end_name + ".db", null, 1);
		for (int i = 0; i < 25; i++)
			activities.add(new UserActivity(5, "", 0, "kw " + i));
		// The fragment is hosted straight in MainActivity's content to test its paging alone: 25
		// activities give a first page of 20, and selecting row 19 loads the other 5.
		UserActivityListCenter center = new UserActivityListCenter();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, center).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		ListView activityList = (ListView) center.getView().findViewById(com.mellatro.quizworld.R.id.listActivity);
		// Waits for laid-out child views as well as the count, so the list has rows before it is
		// scrolled.
		waitFor(() -> activityList.getCount() == 20 && activityList.getChildCount() > 0);
		activityList.setSelection(19);
		waitFor(() -> activityList.getCount() == 25);
		assertEquals(25, activityList.getCount());
	}

	@Test
	public void editNameLivingAboutSavesShowsAndPushesBlankSavesNothing() throws Exception {
		ProfileActivity profile = openProfile(7);
		// The name is typed with surrounding spaces and must come back trimmed, in MyGlobal and in
		// the row.
		edit(2, "  Ann Lee ");
		edit(3, "Lima");
		edit(4, "I like quizzes");
		assertEquals("Ann Lee", MyGlobal.user_name);
		assertEquals("Lima", PreferenceManager.getDefaultSharedPreferences(profile).getString("user_livein", null));
		assertEquals("Your name: Ann Lee edit", text(row(2)));
		assertEquals("Living in: Lima edit", text(row(3)));
		assertEquals("About you: I like quizzes edit", text(row(4)));

		// Reads the user back from the server with a Userendpoint client built through
		// CloudEndpointUtils.updateBuilder, waiting until the last edited field shows up there.
		Userendpoint users = CloudEndpointUtils.updateBuilder(new Userendpoint.Builder(AndroidHttp.newCompatibleTransport(),
				new JacksonFactory(), null)).build();
		// One-element array so the lambda can hand out the fetched user; any exception counts as
		// not yet arrived and the wait goes on.
		User[] got = new User[1];
		waitFor(() -> {
			try {
				got[0] = users.getUser(MyGlobal.user_id).execute();
				return "I like quizzes".equals(got[0].getAbout());
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals("Ann Lee", got[0].getUserName());
		assertEquals("Lima", got[0].getLiveIn());
		assertEquals("I like quizzes", got[0].getAbout());

		// A blank name and an empty about must leave the saved values unchanged, both in MyGlobal
		// and in the default preferences.
		edit(2, "   ");
		edit(4, "");
		assertEquals("Ann Lee", MyGlobal.user_name);
		assertEquals("Ann Lee", PreferenceManager.getDefaultSharedPreferences(profile).getString("user_name", null));
		assertEquals("I like quizzes", PreferenceManager.getDefaultSharedPreferences(profile).getString("user_about", null));
	}

	/**
	 * Writes a 300×200 JPEG of a single colour to f, creating its folders, and returns a file Uri
	 * for it; the colour lets later checks tell which picture became the avatar.
	 */
	private static Uri picture(File f, int color) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return Uri.fromFile(f);
	}

	/** The server's copy of the avatar: its HTTP status once it is the expected one (or after the wait). */
	private static int serverAvatar(int expected) throws Exception {
		// Array so the lambda can record the last status seen; if the wait runs out first, that
		// status is returned and the caller's assertEquals reports it.
		int[] code = new int[1];
		waitFor(() -> {
			try {
				// The avatar is fetched from MyGlobal.appengine under avatars/avatar64_ plus the
				// user id plus .jpg.
				URL url = new URL(MyGlobal.appengine + "/avatars/avatar64_" + MyGlobal.user_id + ".jpg");
				return (code[0] = ((HttpURLConnection) url.openConnection()).getResponseCode()) == expected;
			} catch (Exception e) {
				return false;
			}
		});
		return code[0];
	}

	/**
	 * Tapping row 0 opens the avatar dialog, where item 0 is the camera and item 1 the gallery;
	 * the request it starts is returned for result.
	 */
	private ShadowActivity.IntentForResult pick(int choice) {
		row(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		return shadowOf(controller.get()).getNextStartedActivityForResult();
	}

	/** The picker app returns: the profile was paused behind it and resumes (its list reloads when no activity exists). */
	private void result(ShadowActivity.IntentForResult started, int resultCode, Intent data) throws InterruptedException {
		// Pausing before the result is delivered and resuming after follows the lifecycle of
		// coming back from another app; the wait for 7 rows covers the list reload on resume.
		controller.pause();
		shadowOf(controller.get()).receiveResult(started.intent, resultCode, data);
		controller.resume();
		waitFor(() -> list.getAdapter().getCount() >= 7);
	}

	/**
	 * Compares only red and blue, each within 20, which is enough to tell a red JPEG from a blue
	 * one despite compression.
	 */
	private static boolean near(int color, int want) {
		return Math.abs(Color.red(color) - Color.red(want)) < 20 && Math.abs(Color.blue(color) - Color.blue(want)) < 20;
	}

	@Test
	public void avatarFromCameraOrGalleryIsSavedShownUploadedAndResetDeletesIt() throws Exception {
		// Cleared so that the dialog starts with two options; once an avatar is set, the same
		// dialog offers a third (reset), checked further down.
		MyGlobal.bmAvatar = null;
		ProfileActivity profile = openProfile(7);
		File dir = new ContextWrapper(profile).getDir("imageDir", Context.MODE_PRIVATE);

		ShadowActivity.IntentForResult camera = pick(0);
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(ProfileActivity.PICK_FROM_CAMERA, camera.requestCode);
		assertEquals(profile.mImageCaptureUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// the camera app writes the photo where it was asked to
		picture(new File(profile.mImageCaptureUri.getPath()), Color.RED);
		result(camera, Activity.RESULT_OK, null);
		assertTrue(new File(dir, "avatar.jpg").exists() && new File(dir, "avatar64.jpg").exists());
		assertTrue(near(MyGlobal.bmAvatar64.getPixel(10, 10), Color.RED));
		// Identity check: the header's ImageView shows the very bitmap held in MyGlobal.bmAvatar.
		assertTrue(((BitmapDrawable) ((ImageView) ((ViewGroup) row(0)).getChildAt(0)).getDrawable()).getBitmap() == MyGlobal.bmAvatar);
		// The upload is checked by polling the server until the avatar address answers 200.
		assertEquals(200, serverAvatar(200));

		// the gallery answers a picked image; a cancelled pick changes nothing
		Uri blue = picture(new File(profile.getCacheDir(), "picked.jpg"), Color.BLUE);
		ShadowActivity.IntentForResult gallery = pick(1);
		assertEquals(ProfileActivity.PICK_FROM_FILE, gallery.requestCode);
		Intent get = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		// A cancelled pick must leave the red avatar in place.
		result(gallery, Activity.RESULT_CANCELED, null);
		assertTrue(near(MyGlobal.bmAvatar64.getPixel(10, 10), Color.RED));
		result(pick(1), Activity.RESULT_OK, new Intent().setData(blue));
		assertTrue(near(MyGlobal.bmAvatar64.getPixel(10, 10), Color.BLUE));
		// The 64 file on disk is decoded as well, so the blue pick was written out and not only
		// held in memory.
		assertTrue(near(android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(new File(dir, "avatar64.jpg"))).getPixel(5, 5), Color.BLUE));

		View avatarRow = row(0);
		avatarRow.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, dialog.getListView().getAdapter().getCount());
		// Item 2 is the reset option offered only while an avatar exists. It deletes both files
		// and clears bmAvatar, and the server copy goes too, so its address ends at 404.
		shadowOf(dialog).clickOnItem(2);
		assertFalse(new File(dir, "avatar.jpg").exists() || new File(dir, "avatar64.jpg").exists());
		assertNull(MyGlobal.bmAvatar);
		Bitmap shown = ((BitmapDrawable) ((ImageView) ((ViewGroup) avatarRow).getChildAt(0)).getDrawable()).getBitmap();
		// The image shown after reset is only checked not to be blue at its centre.
		assertFalse(near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), Color.BLUE));
		assertEquals(404, serverAvatar(404));
	}

	@Test
	public void tappingATakenQuizOpensItsResults() throws Exception {
		Context c = Robolectric.buildActivity(MainActivity.class).setup().get();
		int testID = seedTakenTest(c, "q");
		UserActivityHandler activities = new UserActivityHandler(c, MyGlobal.end_name + ".db", null, 1);
		// Both rows carry the same test id, so tapping either must open the results of that one
		// test.
		activities.add(new UserActivity(3, "p1", testID, "Geography"));
		activities.add(new UserActivity(13, "", testID, "2 out of 3"));
		ProfileActivity profile = openProfile(9);

		Intent intent = null;
		// the quiz row and the learning feed row, in either order
		for (int r = 7; r <= 8; r++) {
			View review = row(r);
			assertTrue(text(review).endsWith(" review"));
			review.performClick();
			// Clicking swaps the row's first child for a SmoothProgressBar while the results load.
			assertTrue(((ViewGroup) review).getChildAt(0) instanceof SmoothProgressBar);
			waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
			intent = shadowOf(profile).getNextStartedActivity();
			assertEquals(DoQuizActivity.class.getName(), intent.getComponent().getClassName());
			// The last intent checked, with Action 2 and the test id, is reused below to build
			// DoQuizActivity.
			assertEquals(2, intent.getIntExtra("Action", 0));
			assertEquals(testID, intent.getIntExtra("TestID", 0));
		}

		DoQuizActivity quiz = Robolectric.buildActivity(DoQuizActivity.class, intent).setup().get();
		// "2/3" follows from seedTakenTest's single wrong answer, and the results list has one
		// group per question.
		assertEquals("Correct: 2/3", ((TextView) quiz.findViewById(com.mellatro.corequiz.R.id.tvTitle)).getText().toString());
		android.widget.ExpandableListView results = (android.widget.ExpandableListView) quiz.findViewById(com.mellatro.corequiz.R.id.lvResult);
		assertEquals(3, results.getExpandableListAdapter().getGroupCount());
		assertEquals("Q2:  Question 2?", text(results.getExpandableListAdapter().getGroupView(1, true, null, results)));
	}
}
