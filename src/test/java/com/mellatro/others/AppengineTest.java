/*
 * Runs the Appengine insert and update helpers against the server and reads the results back
 * through the generated endpoint clients. Each helper reports its outcome as a boolean: an insert
 * succeeds only for a new id or key, and an update only for an existing one. The user test then
 * fetches the stored record, and the high-score test sends the leaderboard query and checks the
 * ranking.
 */
package com.mellatro.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.ServerTest;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.entity.highscoreendpoint.Highscoreendpoint;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity.userendpoint.Userendpoint;
import com.mellatro.entity.userendpoint.model.User;

import org.junit.Test;

import java.util.List;

public class AppengineTest extends ServerTest {

	@Test
	public void userRoundTripsThroughInsertUpdateAndGet() throws Exception {
		User user = new User().setId("rt-user-1").setUserName("Ann").setLiveIn("Lima").setAbout("quizzes").setScore(12L);
		assertTrue(Appengine.insertUser(user));
		assertFalse("insert of an existing id fails", Appengine.insertUser(user));
		// The setters change the same User object, so the update still carries LiveIn Lima, and
		// the fetched record keeps it.
		assertTrue(Appengine.updateUser(user.setUserName("Ann B").setScore(40L)));
		assertFalse("update of a missing id fails", Appengine.updateUser(new User().setId("rt-nobody")));

		User got = CloudEndpointUtils.updateBuilder(new Userendpoint.Builder(AndroidHttp.newCompatibleTransport(),
				new JacksonFactory(), null)).build().getUser("rt-user-1").execute();
		assertEquals("Ann B", got.getUserName());
		assertEquals("Lima", got.getLiveIn());
		assertEquals(Long.valueOf(40), got.getScore());
	}

	@Test
	public void highScoreInsertsOnceThenUpdatesAndRanks() throws Exception {
		assertTrue(Appengine.insertHighScore(score("hs-a", 30)));
		// This refused insert leaves hs-a at 30 until the update below raises it to 70.
		assertFalse("second insert for one key fails", Appengine.insertHighScore(score("hs-a", 35)));
		assertTrue(Appengine.insertHighScore(score("hs-b", 50)));
		assertTrue(Appengine.updateHighScore(score("hs-a", 70)));
		assertFalse(Appengine.updateHighScore(score("hs-missing", 1)));

		// the leaderboard query HighScoreActivity sends
		Highscoreendpoint.ListHighScore list = CloudEndpointUtils.updateBuilder(new Highscoreendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(), null)).build().listHighScore();
		list.set("filter", "AppID=='quizworld' && PackID=='hs-pack'").set("order", "Score desc").set("from", 0).set("limit", 20);
		List<HighScore> items = list.execute().getItems();
		// Only hs-a and hs-b are in hs-pack, so two rows come back; ordered by score descending,
		// hs-a with 70 leads hs-b with 50.
		assertEquals(2, items.size());
		assertEquals("hs-a", items.get(0).getKey());
		assertEquals(Integer.valueOf(70), items.get(0).getScore());
	}

	private static HighScore score(String key, int score) {
		// The key doubles as user id and user name; the app and pack ids match the leaderboard
		// filter.
		return new HighScore().setKey(key).setUserID(key).setAppID("quizworld").setPackID("hs-pack").setScore(score).setUserName(key);
	}
}
