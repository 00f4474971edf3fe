/*
 * Loads online high scores for the selected pack in pages. A spinner selection stores the pack ID,
 * clears the list and attaches a scroll listener, which starts a getHighScore task once the list
 * is near its end. The task queries the high score endpoint for this app and pack and builds
 * display rows in the background; if the user is not among them, it appends a row with the user's
 * locally computed score. The rows reach m_Objects on the UI thread through onProgressUpdate,
 * which also clears the loading flag.
 */
package com.mellatro.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.core.CloudEndpointUtils;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Test;
import com.mellatro.entity.highscoreendpoint.Highscoreendpoint;
import com.mellatro.entity.highscoreendpoint.model.CollectionResponseHighScore;
import com.mellatro.entity.highscoreendpoint.model.HighScore;
import com.mellatro.entity_display.MHighScore;
import com.mellatro.listview.HighScoreAdapter;
import com.mellatro.others.MyFunc;

import java.util.ArrayList;
import java.util.List;

public class HighScoreActivity extends BaseHighScoreActivity {
	boolean first = true;
	protected void onResume() {

		// The adapter is made only once, so later resumes keep the same adapter over the same
		// m_Objects list.
		if (first) {
			lvAdapter_highscore = new HighScoreAdapter(this, m_Objects);
			lv_highscore.setAdapter(lvAdapter_highscore);
			first = false;
		}

		super.onResume();

		// If Spinner is changed
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				supportInvalidateOptionsMenu();
				if (parentView.getItemAtPosition(position).toString().equals(MyGlobal.learning_feed_name)) {
					boolGetHighScore = true;
					// Local feed tests are stored under the feed name; the query below turns it
					// into the server-side ID: end_name, a hyphen, then the feed name with spaces
					// turned into hyphens, e.g. "app" and "My Feed" give "app-My-Feed".
					MyGlobal.doingPackID = MyGlobal.learning_feed_name;
				} else {
					boolGetHighScore = true;
					ArrayList<Pack> packs = mPackHandler
							.getAllBy(
									"PackName=?",
									new String[] { parentView
											.getItemAtPosition(position)
											.toString() }, null);
					MyGlobal.doingPackID = packs.get(0).getID();

				}
				// A fresh selection restarts paging at offset 0 and empties the shown rows; for
				// the now-empty list, the new scroll listener's near-end test passes at once.
				rowCount = 0;
				m_Objects.clear();
				setSupportProgressBarIndeterminateVisibility(true);
				lv_highscore.setOnScrollListener(new EndlessScrollListener());
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
	}

	private class EndlessScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// A load starts only while boolGetHighScore is set and no task is running;
			// doInBackground clears the flag, and in this class only a spinner selection sets it
			// again.
			if (boolGetHighScore) {
				if (!loading) {
					// Near the end means at most 10 rows below the visible window; for example, 40
					// rows with 10 visible starting at 20 gives 30 <= 30, so a load starts.
					if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 10)) {
						setSupportProgressBarIndeterminateVisibility(true);
						supportInvalidateOptionsMenu();
						// From Honeycomb on, execute runs tasks one after another, so the thread
						// pool executor is named to let this task run in parallel.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							new getHighScore()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new Integer[] {});
						} else {
							new getHighScore().execute(new Integer[] {});
						}
						// Set right after the start, so later scroll events do not start a second
						// task.
						loading = true;
					}
				}
			}

		}

	}

	private class getHighScore extends AsyncTask<Integer, Integer, Integer> {
		// Rows are built here and reach m_Objects on the UI thread, and only while the spinner
		// still shows the pack this load was started for.
		final String packID = MyGlobal.doingPackID;
		final List<MHighScore> rows = new ArrayList<MHighScore>();

		@Override
		protected Integer doInBackground(Integer... params) {

			boolGetHighScore = false;

			boolean isInTop20 = false;

			Highscoreendpoint.Builder builder = new Highscoreendpoint.Builder(
					AndroidHttp.newCompatibleTransport(),
					new JacksonFactory(), new HttpRequestInitializer() {
						public void initialize(HttpRequest httpRequest) {
						}
					});
			builder = CloudEndpointUtils.updateBuilder(builder);

			Highscoreendpoint highscoreendpoint = builder.build();

			try {
				Highscoreendpoint.ListHighScore listHighScore = highscoreendpoint
						.listHighScore();
				rowCount += listHighScore.size();
				listHighScore
						.set("filter", "AppID=='" + MyGlobal.end_name + "'"
								+ " && " + "PackID=='" + (MyGlobal.doingPackID.equals(MyGlobal.learning_feed_name) ? MyGlobal.end_name + "-" + MyGlobal.learning_feed_name.replace(" ", "-") : MyGlobal.doingPackID)
								+ "'");
				listHighScore.set("order", "Score desc");

				// One page of up to 20 rows, sorted by score, starting at offset rowCount.
				listHighScore.set("from", rowCount);
				listHighScore.set("limit", 20);

				CollectionResponseHighScore response = listHighScore
						.execute();

				List<HighScore> list = response.getItems();
				if (list == null || list.size() == 0) {
					// End
				} else {
					for (HighScore hs : list) {
						rowCount++;
						MHighScore ms = new MHighScore();

						ms.setUserID(hs.getUserID());
						// The endpoint score is a boxed Long that is unboxed and then narrowed to
						// int.
						ms.setScore((int) (long) hs.getScore());
						String user_name=hs.getUserName();
						// Empty or missing names become "noname", and names of 12 or more
						// characters are cut to their first 12.
						if (user_name==null || user_name.equals("")) {
							user_name="noname";
						} 
						if (user_name.length()>=12) {
							user_name=user_name.substring(0, 12);
						}
						
						if (hs.getUserID().equals(MyGlobal.user_id)) {
							user_name = user_name + " <font color='red'>(you)</font>";
						}
						
						ms.setUserName(user_name);

						// Rank is the running rowCount.
						ms.setRank(rowCount);
						rows.add(ms);
						
						if (ms.getUserID().equals(MyGlobal.user_id)) {
							isInTop20=true;
						}
					}
				}
				
				// When the user has no row on this page, the user's score is worked out from local
				// tests the same way as on the statistics screen, and the row is added with rank
				// 21.
				if (isInTop20==false) {
					int scores=0;
					
					List<Test> list_test= mTestHandler.getAllBy("Test_PackID=?", new String[] { MyGlobal.doingPackID  }, "TestID DESC");
					
					if (MyGlobal.doingPackID.equals(MyGlobal.learning_feed_name)) {
						int times = 0;
						int times_correct = 0;
						
						for (Test ts : list_test) {
							if (ts.getScore() != -1)
								times_correct += ts.getScore();
							times += ts.getNoq();
						}
						scores=MyFunc.calculatescore_learningfeed(times, times_correct);
					} else {
						int times = 0;
						int times_uncomplete = 0;
						float total = 0;
						for (Test ts : list_test) {
							times++;
							if (ts.getScore() != -1) {
								total += (float) ts.getScore() / ts.getNoq();
							} else {
								times_uncomplete++;
							}
						}
						scores=MyFunc.calculatescore(times,times_uncomplete, total);
					}
					
					
					MHighScore ms = new MHighScore();
					ms.setUserID(MyGlobal.user_id);
					ms.setScore(scores);
					
					ms.setUserName("<font color='red'>(you)</font>");
					ms.setRank(21);
					rows.add(ms);
				}

			} catch (Exception e) {
				// After a failure a 1 is published as well, so the toast is followed by adding any
				// rows built before the failure.
				publishProgress(new Integer[] { 0 });
			}
			publishProgress(new Integer[] { 1 });
			return null;
		}

		protected void onProgressUpdate(Integer... status) {
			setSupportProgressBarIndeterminateVisibility(false);
			if (status[0] == 0) {
				Toast.makeText(context, "There was a Problem connecting to the Server", Toast.LENGTH_LONG).show();
			} else {
				// A load for an earlier selection is dropped, and the new selection pages from 0.
				if (packID.equals(MyGlobal.doingPackID))
					m_Objects.addAll(rows);
				else
					rowCount = 0;
				lvAdapter_highscore.notifyDataSetChanged();
				Log.d("debug", "onProgressUpdate notifyDataSetChanged");
				supportInvalidateOptionsMenu();
			}
			loading = false;
			super.onProgressUpdate(status);
		}

	}

}
