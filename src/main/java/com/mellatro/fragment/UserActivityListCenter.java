/*
 * Lists user activity records newest first, 20 at a time, loading more as the list nears its end.
 * onCreateView requests page 0, and EndlessScrollListener requests later pages. Each
 * getUserActivity task reads a page off the UI thread and appends it to m_Objects, the list the
 * adapter shows.
 */
package com.mellatro.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MUserActivity;
import com.mellatro.listview.UserActivityAdapter;
import com.mellatro.quizworld.R;

import java.util.ArrayList;

public class UserActivityListCenter extends Fragment {

	public UserActivityAdapter lv_Adapter;
	ArrayList<UserActivity> m_Objects;
	ImageView imgLeftmenu;
	ListView listActivity;

	UserActivityHandler mActivityHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivityHandler = new UserActivityHandler(getActivity(),
				MyGlobal.end_name + ".db", null, 1);
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.user_activity_list_center_layout, container, false);
		// The list must exist before the task starts, since onPostExecute appends to it.
		m_Objects = new ArrayList<>();
		if (MyGlobal.darkmode)
		{
			RelativeLayout relativeLayout = (RelativeLayout)  rootView.findViewById(R.id.tab_statistics);
			relativeLayout.setBackgroundColor(Color.BLACK);
		}
		// onPostExecute runs on the UI thread only after onCreateView returns, so the adapter is
		// set by then.
		new getUserActivity().execute(0);
		lv_Adapter = new UserActivityAdapter(getActivity(),
				m_Objects);
		listActivity = (ListView) rootView.findViewById(R.id.listActivity);
		listActivity.setAdapter(lv_Adapter);
		listActivity.setOnItemClickListener(onItemClick);
		listActivity.setOnScrollListener(new EndlessScrollListener());
		return rootView;
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long id) {

		}
	};
	/**
	 * Counts a page each time the item count grows past the last seen total. It loads the next
	 * page once the last visible row comes within visibleThreshold of the end: 20 items with 10
	 * visible and the first at 7 gives 10 <= 10.
	 */
	private class EndlessScrollListener implements AbsListView.OnScrollListener {
		/**
		 * loading starts true, so no request is made until the first page raises the item count
		 * above previousTotal. At that point currentPage becomes 1, the next page to ask for.
		 */
		private int visibleThreshold = 3;
		private int previousTotal = 0;
		private boolean loading = true;
		private int currentPage =0;
		public EndlessScrollListener() {
		}
		public EndlessScrollListener(int visibleThreshold) {
			this.visibleThreshold = visibleThreshold;
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// A grown item count means the pending page arrived: loading clears and the next page
			// number is counted.
			if (loading) {
				if (totalItemCount > previousTotal) {
					loading = false;
					previousTotal = totalItemCount;
					currentPage++;
				}
			}
			if (!loading
					&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				// Setting loading blocks repeat requests until the count grows again. If a page
				// brings no rows, no further pages are requested.
				new getUserActivity().execute(currentPage);
				loading = true;
			}
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	}

	/**
	 * Fetches one page per execute call. The page number is the single parameter, and the return
	 * value is unused.
	 */
	private class getUserActivity extends AsyncTask<Integer, Integer, Integer> {
		ArrayList<MUserActivity> activities;

		protected Integer doInBackground(Integer... params) {
			activities = mActivityHandler
					.getAllBy(null, null, "Time desc limit 20 offset "+20*params[0]);
			return null;
		}

		/**
		 * Runs on the UI thread, so the rows reach the adapter's list together with the refresh.
		 */
		protected void onPostExecute(Integer result) {
			// Runs after doInBackground, so activities already holds the page read for this call.
			m_Objects.addAll(activities);
			lv_Adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}
	
}
