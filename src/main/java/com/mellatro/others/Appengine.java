/*
 * Syncs the player's profile and per-pack high scores with the app's cloud endpoints, and shows a
 * dialog with another user's profile fetched from them. pushUsertoServer and Submit_score gather
 * data from default shared preferences, MyGlobal and the local test database, then hand it to the
 * insert and update helpers. Each helper builds a fresh endpoint client and reports any failure as
 * false rather than throwing. Both push paths try one operation, fall back to the other when it
 * fails, and record what they sent in shared preferences so later calls can skip unchanged data.
 * Only pushUsertoServer and the dialog's user lookup run on background threads; the high-score
 * path runs on the caller's thread.
 */
package com.mellatro.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Test;
import com.mellatro.entity.highscoreendpoint.Highscoreendpoint;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity.userendpoint.Userendpoint;
import com.mellatro.entity.userendpoint.model.User;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class Appengine {

	/**
	 * Minimum gap, in seconds, between routine profile updates; 6000 seconds is 100 minutes. It is
	 * compared against timestamps stored in seconds, not milliseconds.
	 */
	private static int SECOND_UPDATE_USER_INFORMATION = 6000;

	/**
	 * insert user information into the server //update each
	 * SECOND_UPDATE_USER_INFORMATION seconds
	 * 
	 * @param auto
	 *            skip the time check
	 */
	public static void pushUsertoServer(boolean auto, Context context) {
		// Copied into finals because the anonymous Runnable below captures them.
		final boolean ignore_quota = auto;
		final Context c = context;
		// Runs on a new thread so the blocking endpoint calls don't hold up the caller. The method
		// returns before the upload finishes and reports no result.
		new Thread(new Runnable() {
			public void run() {
				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(c);
				SharedPreferences.Editor preferences_edit = preferences.edit();

				User user = new User();
				user.setId(MyGlobal.user_id);
				user.setCountry(c.getResources().getConfiguration().locale
						.getCountry());
				user.setUserName(MyGlobal.user_name);
				user.setAbout(preferences.getString("user_about", "anything"));
				user.setLiveIn(preferences
						.getString("user_livein", "anything"));
				user.setScore((long) MyFunc.getUserScore(c));

				// Seconds since the epoch, the same unit as the stored stamp and the threshold.
				long nowinsecond = System.currentTimeMillis() / 1000;
				long longLastUpdateUserInformation = preferences.getLong(
						"longLastUpdateUserInformation", 0);

				// Zero is the default when the key is absent and marks a profile never sent from
				// this install. In that case an insert is tried first, and an update only if the
				// insert fails.
				if (longLastUpdateUserInformation == 0) {
					// this is new user
					boolean success = insertUser(user);
					// The stamp is written before success is checked, so even when both calls fail
					// the next routine run waits the full interval.
					preferences_edit.putLong("longLastUpdateUserInformation",
							nowinsecond);
					preferences_edit.commit();
					if (!success) {
						updateUser(user);
						preferences_edit.putLong(
								"longLastUpdateUserInformation", nowinsecond);
						preferences_edit.commit();
					}
				} else {
					// Example: with a stored stamp of 1000, now 7001 gives 6001 > 6000 and
					// updates, while now 7000 gives exactly 6000 and skips unless auto is true.
					if (nowinsecond
							- longLastUpdateUserInformation > SECOND_UPDATE_USER_INFORMATION
							|| ignore_quota) {
						// update new information
						boolean success = updateUser(user);
						preferences_edit.putLong(
								"longLastUpdateUserInformation", nowinsecond);
						preferences_edit.commit();
						if (!success) {
							insertUser(user);
							preferences_edit.putLong(
									"longLastUpdateUserInformation",
									nowinsecond);
							preferences_edit.commit();
						}
					}
				}
			}
		}).start();

	}

	/**
	 * Insert user information into the server Return true if success
	 * 
	 */
	public static boolean insertUser(User user) {
		// Set up the HTTP transport and JSON factory
		boolean kq = true;
		// The initializer leaves each request unchanged; any further setup of the builder comes
		// from CloudEndpointUtils.updateBuilder.
		final Userendpoint.Builder endpointBuilder_user = new Userendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(),
				new HttpRequestInitializer() {
					public void initialize(HttpRequest httpRequest) {
					}
				});
		try {
			Userendpoint endpoint_user = CloudEndpointUtils
					.updateBuilder(endpointBuilder_user).build();

			// Attaches the device information to the caller's own User object before sending, so
			// the caller sees the change too.
			user.setUserDeviceInformation(MyGlobal.user_device_information);
			endpoint_user.insertUser(user).execute();

		} catch (Exception e) {
			// Any exception, from building the client or from executing the request, becomes
			// false, so callers cannot tell the cause.
			kq = false;
		}
		return kq;

	}

	/**
	 * update user information to the server Return true if success
	 * 
	 */
	public static boolean updateUser(User user) {
		// Set up the HTTP transport and JSON factory
		boolean kq = true;
		// Same client setup as insertUser; pushUsertoServer pairs the two methods so each one
		// serves as the other's fallback.
		final Userendpoint.Builder endpointBuilder_user = new Userendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(),
				new HttpRequestInitializer() {
					public void initialize(HttpRequest httpRequest) {
					}
				});
		try {

			Userendpoint endpoint_user = CloudEndpointUtils
					.updateBuilder(endpointBuilder_user).build();

			user.setUserDeviceInformation(MyGlobal.user_device_information);
			endpoint_user.updateUser(user).execute();

		} catch (Exception e) {
			kq = false;
		}
		return kq;
	}

	/**
	 * push a high score to the server when it is new or has changed, and
	 * remember it locally
	 */
	public static void pushHighScoretoServer(HighScore highscore, Context context) {
		// Both server calls are synchronous, so this blocks the calling thread for up to two
		// requests.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor preferences_edit = preferences.edit();

		// Last score recorded for this key, stored as a long under "score" plus the key; -1 means
		// nothing has been recorded yet.
		long score_current = preferences.getLong("score" + highscore.getKey(),
				-1);
		
		
		if (score_current == -1) {
			// no score stored yet
			boolean kq = insertHighScore(highscore);
			if (!kq) {
				updateHighScore(highscore);
			}
		} else {
			// A changed score is sent only when the stored one is positive, so a stored 0 never
			// triggers a call. Example: stored 50 and new 60 sends an update, falling back to
			// insert; stored 50 and new 50 makes no network call.
			if (score_current > 0
					&& score_current != highscore.getScore().intValue()) {
				boolean kq = updateHighScore(highscore);
				if (!kq) {
					insertHighScore(highscore);
				}
			}
		}
		// The new score is recorded whatever the server result, so a failed push is not retried
		// until the score changes again.
		preferences_edit.putLong("score" + highscore.getKey(),highscore.getScore().intValue());
		preferences_edit.commit();
	}

	/**
	 * insert high score to the server Return true if success
	 * 
	 */

	public static boolean insertHighScore(HighScore highscore) {
		// Set up the HTTP transport and JSON factory
		boolean kq = true;
		// Same pattern as insertUser: a fresh client per call, with any exception mapped to false.
		final Highscoreendpoint.Builder endpointBuilder_highscore = new Highscoreendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(),
				new HttpRequestInitializer() {
					public void initialize(HttpRequest httpRequest) {
					}
				});
		try {
			Highscoreendpoint endpoint_highscore = CloudEndpointUtils
					.updateBuilder(endpointBuilder_highscore).build();
			endpoint_highscore.insertHighScore(highscore).execute();

		} catch (Exception e) {
			kq = false;
		}
		return kq;
	}

	/**
	 * update high score to the server Return true if success
	 * 
	 */

	public static boolean updateHighScore(HighScore highscore) {
		// Set up the HTTP transport and JSON factory
		boolean kq = true;

		final Highscoreendpoint.Builder endpointBuilder_highscore = new Highscoreendpoint.Builder(
				AndroidHttp.newCompatibleTransport(), new JacksonFactory(),
				new HttpRequestInitializer() {
					public void initialize(HttpRequest httpRequest) {
					}
				});
		try {

			Highscoreendpoint endpoint_highscore = CloudEndpointUtils
					.updateBuilder(endpointBuilder_highscore).build();
			endpoint_highscore.updateHighScore(highscore).execute();

		} catch (Exception e) {
			kq = false;
		}
		return kq;
	}

	/**
	 * Builds and returns the dialog without showing it, so the caller must call show(). context
	 * must be an Activity, because results are posted back through runOnUiThread after a cast.
	 */
	static public Dialog ShowDialogUserInformation(Bitmap bmAvatar,
			final String userID, final Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.custom_user_dialog);
		dialog.setTitle("User information:");

		final TextView tvUserID = (TextView) dialog.findViewById(R.id.tvUserID);
		final TextView tvUserName = (TextView) dialog.findViewById(R.id.tvUserName);
		final TextView tvLivingIn = (TextView) dialog.findViewById(R.id.tvLivingIn);
		final TextView tvAbout = (TextView) dialog.findViewById(R.id.tvAbout);
		final TextView tvScore = (TextView) dialog.findViewById(com.mellatro.quizworld.R.id.tvScore);
		
		final TextView tvUserName1 = (TextView) dialog.findViewById(R.id.tvUserName1);
		final TextView tvLivingIn1 = (TextView) dialog.findViewById(R.id.tvLivingIn1);
		final TextView tvAbout1 = (TextView) dialog.findViewById(R.id.tvAbout1);
		final TextView tvScore1 = (TextView) dialog.findViewById(R.id.tvScore1);
		
		final SmoothProgressBar pb = (SmoothProgressBar) dialog.findViewById(com.mellatro.quizworld.R.id.progressbar);

		ImageView imAvatar = (ImageView) dialog.findViewById(R.id.imAvatar);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		// getTextSize returns pixels, and dividing by scaledDensity turns that into sp for
		// setTextSize. Example: 24 px at scaledDensity 1.5 gives 16 sp, and ScreenScale 1.2 makes
		// it 19.2 sp.
		float textsize = tvUserID.getTextSize()/ MyGlobal.scaledDensity * MyGlobal.ScreenScale;
		
		tvUserID.setTextSize(textsize);
		tvUserName.setTextSize(textsize);
		tvLivingIn.setTextSize(textsize);
		tvAbout.setTextSize(textsize);
		tvScore.setTextSize(textsize);
		
		tvUserName1.setTextSize(textsize);
		tvLivingIn1.setTextSize(textsize);
		tvAbout1.setTextSize(textsize);
		tvScore1.setTextSize(textsize);
		
		dialogButton.setTextSize(textsize);
		
		// userID must have at least 6 characters or substring throws.
		tvUserID.setText("User_"+ userID.substring(0, 6));
		imAvatar.setImageBitmap(bmAvatar);
		
		// load the user's details from the server and show them
		new Thread(new Runnable() {
			// The endpoint fetch runs off the UI thread, and every view change is posted back to
			// it.
			public void run() {
				final Userendpoint.Builder endpointBuilder = new Userendpoint.Builder(
						AndroidHttp.newCompatibleTransport(),
						new JacksonFactory(),
						new HttpRequestInitializer() {
							public void initialize(HttpRequest httpRequest)
									throws IOException {
							}
						});
				Userendpoint endpoint = CloudEndpointUtils.updateBuilder(endpointBuilder).build();

				Userendpoint.GetUser getUser;
				try {
					getUser = endpoint.getUser(userID);

					final User user = getUser.execute();

					if (user != null) {
						((Activity) context).runOnUiThread(new Runnable() {

							public void run() {

								// A field and its "1" companion view are made visible only when
								// the server returned a value; otherwise they keep the visibility
								// the layout gives them.
								if (user.getUserName() != null) {
									tvUserName.setText(user.getUserName());
									tvUserName.setVisibility(View.VISIBLE);
									tvUserName1.setVisibility(View.VISIBLE);
								}
								if (user.getLiveIn() != null) {
									tvLivingIn.setText(user.getLiveIn());
									tvLivingIn.setVisibility(View.VISIBLE);
									tvLivingIn1.setVisibility(View.VISIBLE);									
								}
								if (user.getAbout() != null) {
									tvAbout.setText(user.getAbout());
									tvAbout.setVisibility(View.VISIBLE);
									tvAbout1.setVisibility(View.VISIBLE);									
								}
								if (user.getScore() != null) {
									tvScore.setText(user.getScore()+"");
									tvScore.setVisibility(View.VISIBLE);
									tvScore1.setVisibility(View.VISIBLE);									
								}

							}

						});
					}

				} catch (IOException e) {
					// An IOException is only logged, so the dialog keeps its unfilled fields.
					e.printStackTrace();
				}
				

				((Activity) context).runOnUiThread(new Runnable() {

					public void run() {
						// Reached after success or after an IOException, so the progress bar stops
						// in either case.
						pb.setVisibility(View.INVISIBLE);
					}
				});
			}
		}).start();
		
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		return dialog;
	}

	
	/**
	 * Recomputes each pack's score from local test history and pushes every positive one, then
	 * does the same for the learning feed. Every push blocks the calling thread.
	 */
	static public void Submit_score(Context context) {
		// Both handlers open the same database file, end_name plus ".db", at version 1.
		TestHandler mTestHandler = new TestHandler(context,
				MyGlobal.end_name + ".db", null, 1);
		PackHandler mPackHandler = new PackHandler(context,
				MyGlobal.end_name + ".db", null, 1);

		List<Pack> list_pack = mPackHandler.getAll();

		// Update pack score
		for (Pack pack : list_pack) {
			int times, times_uncomplete;
			times = times_uncomplete = 0;
			float total_rate = 0;
			List<Test> list_test = mTestHandler.getAllBy("Test_PackID=?",
					new String[] { pack.getID() }, "TestID DESC");// sort by TestID
																	// desc
			for (Test c : list_test) {
				// Example: tests scored 8/10, 5/10 and one unfinished (-1) give times 3,
				// times_uncomplete 1 and total_rate 1.3.
				times++;
				if (c.getScore() != -1) {
					// The float cast makes 8/10 give 0.8 instead of integer 0. A test with noq 0
					// gives Infinity, or NaN when its score is also 0.
					total_rate += ((float) c.getScore()) / c.getNoq();
				} else {
					times_uncomplete++;
				}
			}
			// get Score for each pack
			int score = MyFunc.calculatescore(times, times_uncomplete, total_rate);
			// Packs scoring 0 or less are skipped, and their stored score in preferences is left
			// unchanged.
			if (score > 0) {


				HighScore highScore = new HighScore();
				// Joins the user id and pack id with no separator, giving one high-score key per
				// user per pack.
				String ID = MyGlobal.user_id  + pack.getID();
				highScore.setKey(ID);
				highScore.setUserID(MyGlobal.user_id );
				highScore.setAppID(MyGlobal.end_name);
				highScore.setPackID(pack.getID());
				highScore.setDate(new Date().toGMTString());
				highScore.setScore(score);
				highScore.setUserName(MyGlobal.user_name);
				pushHighScoretoServer(highScore,context);
			}

		}

		// Update learning feed score
		int kquestion, kquestion_correct;
		kquestion = kquestion_correct = 0;
		List<Test> list_test = mTestHandler.getAllBy("Test_PackID=?",
				new String[] { MyGlobal.learning_feed_name }, "TestID DESC");// sort
																				// by
																				// TestID
																				// desc
		for (Test c : list_test) {
			if (c.getScore() != -1) {
				kquestion_correct += c.getScore();
			}
			// noq is counted for unfinished tests too, so they lower the ratio. Example: 7 of 10
			// plus an unfinished 10-question test gives kquestion 20 and kquestion_correct 7.
			kquestion += c.getNoq();
		}
		// get Score for learning feed
		int score = MyFunc.calculatescore_learningfeed(kquestion, kquestion_correct);
		if (score > 0) {


			HighScore highScore = new HighScore();
			String ID = MyGlobal.user_id + MyGlobal.learning_feed_name;
			highScore.setKey(ID);
			highScore.setUserID(MyGlobal.user_id);
			highScore.setAppID(MyGlobal.end_name);
			// The feed's PackID is end_name, a hyphen, and the feed name with spaces turned into
			// hyphens, whereas pack entries use the raw pack id. The key still uses the raw feed
			// name.
			highScore.setPackID(MyGlobal.end_name + "-"
					+ MyGlobal.learning_feed_name.replace(" ", "-"));
			highScore.setDate(new Date().toGMTString());
			highScore.setScore(score);
			highScore.setUserName(MyGlobal.user_name);
			pushHighScoretoServer(highScore,context);
		}

		
	}
}
