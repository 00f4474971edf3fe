/*
 * Fills the profile list page by page as the user scrolls. When isNeedtoUpdate reports true on
 * resume, the paging state is reset and a fresh adapter and scroll listener are installed. The
 * listener starts a background task when nothing has loaded yet or the list is within ten rows of
 * its end. On its first run the task adds the header rows, and on every run it adds up to 20
 * activities, newest first, from the current offset. Inherited fields coordinate listener and
 * task: loading blocks a second load until onPostExecute clears it.
 */
package com.mellatro.fragment;

import android.os.AsyncTask;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.mellatro.entity_display.MUserActivity;
import com.mellatro.listview.ProfileAdapter;
import com.mellatro.others.MyFunc;

import java.util.ArrayList;

public class ProfileFragment extends BaseProfileFragment {

	@Override
	public void onResume() {
		if (isNeedtoUpdate()) {
			// first = true makes the next task prepend the header rows again, and offset 0
			// restarts paging from the newest activity.
			first = true;
			activityOffset = 0;
			boolGetActivity = true;
			m_Objects = new ArrayList<MUserActivity>();
			lv_Adapter = new ProfileAdapter(context, m_Objects);
			listActivity.setAdapter(lv_Adapter);
			listActivity.setOnScrollListener(new EndlessScrollListener());
		}
		// Also runs when nothing was reset, so the existing adapter redraws on every resume.
		lv_Adapter.notifyDataSetChanged();
		super.onResume();
	}

	// Loads the next page of activities when the list nears its end
	private class EndlessScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// With 100 rows and 8 visible, 100 - 8 <= first + 10 holds once the first visible row
			// is 82 or later; empty triggers the very first load before any rows exist.
			if (boolGetActivity == true
					&& (((empty == true && loading == false) || (loading == false && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 10)))))) {

				loading = true;
				pb.setVisibility(ProgressBar.VISIBLE);

				// From Honeycomb on, the pool executor is named explicitly so this task runs in
				// parallel with other AsyncTasks.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new getUserActivity().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new getUserActivity().execute();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
	}

	private class getUserActivity extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Rebuilt on each run; onPostExecute appends it to m_Objects on the UI thread.
			m_Objects_temp = new ArrayList<MUserActivity>();

			if (first == true) {
				MUserActivity row = new MUserActivity(2);
				m_Objects_temp.add(row);

				row = new MUserActivity(1);
				row.TextDisplay1 = "YOUR INFO:";
				m_Objects_temp.add(row);

				row = new MUserActivity(3);
				row.TextDisplay1 = "Your name:";
				m_Objects_temp.add(row);

				row = new MUserActivity(4);
				row.TextDisplay1 = "Living in:";
				m_Objects_temp.add(row);

				row = new MUserActivity(5);
				row.TextDisplay1 = "About you:";
				m_Objects_temp.add(row);

				// -1 marks "no score": if getUserScore throws, the total-score row is left out.
				int score = -1;
				try {
					score = MyFunc.getUserScore(context);
				} catch (Exception e) {

				}
				if (score != -1) {
					row = new MUserActivity(6);
					row.TextDisplay1 = "Total score:";
					// For example, 5 reads "5 points", while 1 or 0 reads "1 point" or "0 point".
					if (score > 1)
						row.TextDisplay2 = score + " points";
					else
						row.TextDisplay2 = score + " point";
					m_Objects_temp.add(row);
				}
				row = new MUserActivity(1);
				row.TextDisplay1 = "RECENT ACTIVITIES:";
				m_Objects_temp.add(row);

				first = false;
			}

			// activityOffset counts the activities already loaded, so it is the offset of the next
			// page
			ArrayList<MUserActivity> list_activity = mActivityHandler
					.getAllBy("String_Related!=?",
							new String[] { "0 out of 0" },
							"Time desc limit 20 offset " + activityOffset);
			// An empty page means no more activities, so the listener stops starting loads until
			// the next reset.
			if (list_activity.size() == 0)
				boolGetActivity = false;
			else {
				oldActivityID = list_activity.get(0).getActivityID();
				// After two full pages the offset is 40, so the next query skips those 40 rows.
				activityOffset += list_activity.size();

				m_Objects_temp.addAll(list_activity);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// After the first completion, only nearness to the end triggers further loads.
			empty = false;
			loading = false;

			m_Objects.addAll(m_Objects_temp);

			lv_Adapter.notifyDataSetChanged();

			super.onPostExecute(result);
			pb.setVisibility(ProgressBar.INVISIBLE);

		}
	}

}
