/*
 * Collects static helpers used across the app: a connectivity check, score arithmetic, dp
 * conversion, default and grayscale avatars, and avatar downloading. getUserScore reads every
 * local test through TestHandler and PackHandler and feeds per-pack totals to
 * StatisticsActivityCenter's scoring. The avatar methods share one fetch path. That path keeps
 * MyGlobal.user_avatars, the in-memory state per file, in step with the saved user_avatars
 * preference. These calls block on the network and on disk while they run.
 */
package com.mellatro.others;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.controlvariable.UserAvatar;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Test;
import com.mellatro.fragment.StatisticsActivityCenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class MyFunc {

	private static final int[] DEFAULT_AVATARS = { R.drawable.avatar_0,
			R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3 };

	public MyFunc() {
	}

	/**
	 * Online means an active network that reports connected. No active network gives false.
	 */
	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The pack score as the statistics screen computes it (StatisticsActivityCenter).
	 */
	public static int calculatescore(int times, int times_uncomplete, float total) {
		return StatisticsActivityCenter.calculatescore(times, times_uncomplete, total);
	}

	/**
	 * Each answered feed question counts as a one-question test.
	 */
	public static int calculatescore_learningfeed(int times, int times_correct) {
		// For the feed, times is the number of questions answered and times_correct the number
		// right, passed as the total with no incomplete tests. For example, 12 questions with 9
		// right score as calculatescore(12, 0, 9).
		return calculatescore(times, 0, times_correct);
	}

	/**
	 * Sum of the positive pack scores and the positive learning feed score of the local tests.
	 */
	public static int getUserScore(Context context) {
		// Both handlers open the same database file, named after MyGlobal.end_name.
		TestHandler mTestHandler = new TestHandler(context, MyGlobal.end_name + ".db", null, 1);
		PackHandler mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db", null, 1);
		int userScore = 0;
		for (Pack pack : mPackHandler.getAll()) {
			int times = 0, times_uncomplete = 0;
			float total = 0;
			// Counts every test of the pack. A finished test adds its fraction right, and a test
			// with score -1 counts as incomplete.
			for (Test test : mTestHandler.getAllBy("Test_PackID=?", new String[] { pack.getID() }, null)) {
				times++;
				// A test with 9 of 10 right adds 0.9. With one such test and one abandoned test,
				// the pack gets times 2, times_uncomplete 1 and total 0.9.
				if (test.getScore() != -1)
					total += (float) test.getScore() / test.getNoq();
				else
					times_uncomplete++;
			}
			// A negative pack score counts as 0, so a weak pack never lowers the sum.
			userScore += Math.max(0, calculatescore(times, times_uncomplete, total));
		}
		// The learning feed is kept as tests under the pack id MyGlobal.learning_feed_name. Every
		// question counts toward times, but only finished tests add to times_correct.
		int times = 0, times_correct = 0;
		for (Test test : mTestHandler.getAllBy("Test_PackID=?",
				new String[] { MyGlobal.learning_feed_name }, null)) {
			if (test.getScore() != -1)
				times_correct += test.getScore();
			times += test.getNoq();
		}
		// The feed's score is floored at 0 as well before it is added.
		return userScore + Math.max(0, calculatescore_learningfeed(times, times_correct));
	}

	public static int convertDpToPixel(float dp, Context context) {
		// Pixels are dp times densityDpi / 160. At 320 dpi, 5 dp becomes 10 px, rounded to the
		// nearest pixel.
		return Math.round(dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
	}

	/**
	 * The same user always gets the same default picture.
	 */
	public static int getDefautAvatar(String userID) {
		// Math.abs is needed because % keeps the sign of a negative hashCode. For a hashCode of
		// -7, -7 % 4 is -3, which gives index 3.
		return DEFAULT_AVATARS[Math.abs(userID.hashCode() % DEFAULT_AVATARS.length)];
	}

	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(),
				bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		// Zero saturation maps each pixel to its gray level. The result is a new ARGB_8888 bitmap,
		// and the original is left unchanged.
		cm.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(bmpGrayscale).drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * First download of a user's avatar into "imageDir". State becomes 2 (cached, to be
	 * refreshed) on success, 1 (waiting for download) on failure.
	 */
	public static Bitmap downloadAvatar(String fileName, Context context) {
		return fetchAvatar(fileName, context, false);
	}

	/**
	 * Downloads the avatar again; a cached one (state 2) only if the server has a newer file.
	 * Returns null when nothing new was fetched.
	 */
	public static Bitmap updateAvatar(String fileName, Context context) {
		return fetchAvatar(fileName, context, true);
	}

	/**
	 * Fetches appengine/avatars/fileName and keeps the raw bytes in the private imageDir only when
	 * they decode to a bitmap. It then updates MyGlobal.user_avatars and saves the whole map as
	 * JSON under user_avatars. Any exception, including the 10-second connect timeout, counts as a
	 * failure and returns null.
	 */
	private static Bitmap fetchAvatar(String fileName, Context context, boolean update) {
		UserAvatar avatar = MyGlobal.user_avatars.get(fileName);
		Bitmap bitmap = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(MyGlobal.appengine
					+ "/avatars/" + fileName).openConnection();
			conn.setConnectTimeout(10000);
			// A cached avatar is requested conditionally with its last update time. An unchanged
			// file comes back as 304, not 200, so nothing is read and null is returned.
			if (update && avatar.state == 2)
				conn.setIfModifiedSince(avatar.update.getTime());
			// Only a 200 reply is read. The body is collected in 4096-byte chunks, because
			// decoding and saving both need the full byte array.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					bytes.write(buffer, 0, n);
				in.close();
				byte[] data = bytes.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Bytes that do not decode are not written, so imageDir holds only images that
				// decoded.
				if (bitmap != null) {
					File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
					FileOutputStream out = new FileOutputStream(new File(directory, fileName));
					out.write(data);
					out.close();
				}
			}
			conn.disconnect();
		} catch (Exception e) {
			bitmap = null;
		}
		// A success replaces the entry with state 2 stamped now, which the next conditional
		// request uses. A failure leaves a cached avatar at 2 and sets any other state to 1.
		if (bitmap != null)
			MyGlobal.user_avatars.put(fileName, new UserAvatar(2, new Date()));
		else if (avatar.state != 2)
			avatar.state = 1;
		// The map is saved on every call, success or failure, and commit writes it synchronously.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("user_avatars", new Gson().toJson(MyGlobal.user_avatars)).commit();
		return bitmap;
	}
}
