/*
 * Tests HighScoreActivity under Robolectric after seeding the server through Appengine with scores
 * and a user profile, plus an avatar uploaded over HTTP. Before each test, ANDROID_ID is set to
 * USER so that score rows carrying that id count as this device's. After each test the static
 * avatar cache is cleared. StatisticsTest.fromMenu builds the launching intent, and
 * StatisticsTest.store saves local pack results, which become the spinner's choices. The three
 * tests cover ranks, avatars and the user dialog; a late load for an earlier choice; and the toast
 * shown when the server cannot be reached.
 */
package com.mellatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellatro.ServerTest;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity.userendpoint.model.User;
import com.mellatro.entity_display.MHighScore;
import com.mellatro.others.Appengine;
import com.mellatro.others.MyFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

/** Highscore from the right menu against the replacement server: ranks, "(you)", avatars, the user dialog. */
public class HighScoreTest extends ServerTest {
	/**
	 * Device id for every test. Rows whose user id equals it get the "(you)" marker.
	 */
	static final String USER = "hs0a1b2c3d4e5f60";

	@Before
	public void ownUser() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, USER);
	}

	@After
	public void forgetAvatar() {
		// MyGlobal is static and lives across tests, so a bitmap left here would leak into the
		// next test.
		MyGlobal.bmAvatar64 = null;
	}

	private static byte[] jpeg(int w, int h) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Writes a blank RGB image as JPEG. The sizes tell the avatars apart later: 40 wide from
		// the server, 20 wide for this device.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	private static String cell(ListView list, int row, int column) {
		// From the assertions below, column 0 is the rank, 2 the name and 3 the score; column 1
		// holds the avatar image.
		return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	private static ImageView avatar(ListView list, int row) {
		return (ImageView) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
	}

	private static HighScore score(String user, String name, int score) {
		// The key joins the user and the pack, so each user has one score for pack "hs-p1", the
		// same id that store uses for "High Pack".
		return new HighScore().setKey(user + "hs-p1").setUserID(user).setAppID("quizworld").setPackID("hs-p1")
				.setScore(score).setUserName(name);
	}

	@Test
	public void listsTheServersScoresWithAvatarsAndOpensTheUserDialog() throws Exception {
		// other devices' scores, profile and avatar on the server
		Appengine.insertHighScore(score("hs-bob", "Bob", 300));
		Appengine.insertHighScore(score(USER, "Me", 120));
		// An empty user name is shown as "noname" on the board.
		Appengine.insertHighScore(score("hs-nobody", "", 50));
		// Carol's score belongs to the feed's board. Its key is replaced so it does not collide
		// with a "hs-p1" key.
		Appengine.insertHighScore(score("hs-carol", "Carol", 75).setKey("hs-carol-feed").setPackID("quizworld-Learning-feed"));
		Appengine.insertUser(new User().setId("hs-bob").setUserName("Bob").setLiveIn("Oslo").setAbout("chess").setScore(300L));
		// The upload takes two requests: a GET with Action=upload returns the target URL as its
		// body, and the JPEG is then POSTed there.
		HttpURLConnection get = (HttpURLConnection) new URL(
				"http://app-backend.example/SaveAvatar?Action=upload&Link=avatar64_hs-bob.jpg").openConnection();
		HttpURLConnection post = (HttpURLConnection) new URL(new String(get.getInputStream().readAllBytes())).openConnection();
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write(jpeg(40, 30));
		}
		assertEquals(200, post.getResponseCode());
		// this device: its saved avatar and its tests
		File dir = RuntimeEnvironment.getApplication().getDir("imageDir", 0);
		Files.write(new File(dir, "avatar64.jpg").toPath(), jpeg(20, 20));
		// Cleared after the file is written, so the width-20 bitmap checked later can only come
		// from that file.
		MyGlobal.bmAvatar64 = null;
		Intent intent = StatisticsTest.fromMenu(5);
		// Local results make "Learning feed" the first spinner entry and "High Pack" the second.
		StatisticsTest.store("hs-p1", "High Pack", 10, 5);
		StatisticsTest.store("Learning feed", null, 4, 3);
		assertEquals(HighScoreActivity.class.getName(), intent.getComponent().getClassName());
		HighScoreActivity hs = Robolectric.buildActivity(HighScoreActivity.class, intent).setup().get();
		Spinner spinner = (Spinner) hs.findViewById(R.id.spPack);
		ListView list = (ListView) hs.findViewById(R.id.list_highscore);
		assertEquals("Learning feed", spinner.getSelectedItem());
		assertEquals("High Pack", spinner.getItemAtPosition(1));
		// the rows are added off the UI thread; loading ends once they are all in
		waitFor(() -> list.getChildCount() > 0 && !hs.loading);
		// Carol is on the feed's board, and this device's row is appended as the last adapter
		// item.
		int count = list.getAdapter().getCount();
		assertTrue(IntStream.range(0, count).anyMatch(i -> "Carol".equals(((MHighScore) list.getAdapter().getItem(i)).getUserName())));
		// not on the feed's board: the local feed score, 4 * (75 - 25) + 4, is added
		ViewGroup you = (ViewGroup) list.getAdapter().getView(count - 1, null, list);
		// The rank reads "..." because this device has no place on that board. The score is
		// computed locally: 204.
		assertEquals("...|(you)|204", ((TextView) you.getChildAt(0)).getText() + "|" + ((TextView) you.getChildAt(2)).getText()
				+ "|" + ((TextView) you.getChildAt(3)).getText());

		// chosen as a tap does: one selection event (Robolectric's setSelection(int) reports it twice)
		spinner.setSelection(1, false);
		// On "High Pack" the three scores are ranked by value: Bob 300, Me 120, noname 50. This
		// device's name gains " (you)".
		waitFor(() -> list.getChildCount() == 3 && "Bob".equals(cell(list, 0, 2)));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1.|Bob|300", cell(list, 0, 0) + "|" + cell(list, 0, 2) + "|" + cell(list, 0, 3));
		assertEquals("2.|Me (you)|120", cell(list, 1, 0) + "|" + cell(list, 1, 2) + "|" + cell(list, 1, 3));
		assertEquals("3.|noname|50", cell(list, 2, 0) + "|" + cell(list, 2, 2) + "|" + cell(list, 2, 3));

		// a row made while the first request for an avatar runs gets none; the next redraw shows the downloaded one
		waitFor(() -> MyGlobal.user_avatars.containsKey("avatar64_hs-bob.jpg")
				&& MyGlobal.user_avatars.get("avatar64_hs-bob.jpg").state == 2);
		list.invalidateViews();
		waitFor(() -> ((BitmapDrawable) avatar(list, 0).getDrawable()).getBitmap().getWidth() == 40);
		assertEquals(40, ((BitmapDrawable) avatar(list, 0).getDrawable()).getBitmap().getWidth());
		assertEquals(MyGlobal.bmAvatar64, ((BitmapDrawable) avatar(list, 1).getDrawable()).getBitmap());
		assertEquals(20, MyGlobal.bmAvatar64.getWidth());
		// Row 2 has no uploaded avatar, so it shows the default drawable that getDefautAvatar
		// picks for its user id.
		assertEquals(MyFunc.getDefautAvatar("hs-nobody"), shadowOf(avatar(list, 2).getDrawable()).getCreatedFromResId());

		((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("User_hs-bob", ((TextView) dialog.findViewById(R.id.tvUserID)).getText().toString());
		TextView about = (TextView) dialog.findViewById(R.id.tvAbout);
		waitFor(() -> "chess".equals(about.getText().toString()));
		assertEquals("Bob", ((TextView) dialog.findViewById(R.id.tvUserName)).getText().toString());
		assertEquals("Oslo", ((TextView) dialog.findViewById(R.id.tvLivingIn)).getText().toString());
		assertEquals("chess", about.getText().toString());
		assertEquals("300", ((TextView) dialog.findViewById(com.mellatro.quizworld.R.id.tvScore)).getText().toString());
	}

	@Test
	public void aLoadForAnEarlierChoiceIsDropped() throws Exception {
		Appengine.insertHighScore(score("hs-bob", "Bob", 300));
		Appengine.insertHighScore(score("hs-carol", "Carol", 75).setKey("hs-carol-feed").setPackID("quizworld-Learning-feed"));
		Intent intent = StatisticsTest.fromMenu(5);
		StatisticsTest.store("hs-p1", "High Pack", 10, 5);
		HighScoreActivity hs = Robolectric.buildActivity(HighScoreActivity.class, intent).setup().get();
		Spinner spinner = (Spinner) hs.findViewById(R.id.spPack);
		ListView list = (ListView) hs.findViewById(R.id.list_highscore);
		waitFor(() -> list.getChildCount() > 0 && !hs.loading);
		// Inside slow, the pack's request is still running when the feed is chosen again. The wait
		// ends once doingPackID is back to the feed and loading has finished.
		slow(() -> {
			spinner.setSelection(1, false); // the pack's board loads on a slow network ...
			waitFor(() -> hs.loading);
			Thread.sleep(200);
			spinner.setSelection(0, false); // ... while the feed is chosen again
			waitFor(() -> MyGlobal.learning_feed_name.equals(MyGlobal.doingPackID));
			waitFor(() -> !hs.loading && list.getAdapter().getCount() > 1);
		});
		List<String> names = IntStream.range(0, list.getAdapter().getCount())
				.mapToObj(i -> ((MHighScore) list.getAdapter().getItem(i)).getUserName()).collect(Collectors.toList());
		// Only the feed's rows may be present: Bob's late result for the dropped choice must not
		// replace them.
		assertTrue(names.toString(), names.contains("Carol"));
		assertFalse(names.toString(), names.contains("Bob"));
	}

	@Test
	public void unreachableServerShowsTheConnectionToast() throws Exception {
		Intent intent = StatisticsTest.fromMenu(5);
		// With the server unreachable, the activity shows the connection toast and its list stays
		// empty.
		unreachable(() -> {
			HighScoreActivity hs = Robolectric.buildActivity(HighScoreActivity.class, intent).setup().get();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("There was a Problem connecting to the Server", ShadowToast.getTextOfLatestToast());
			assertEquals(0, ((ListView) hs.findViewById(R.id.list_highscore)).getAdapter().getCount());
		});
	}
}
