/*
 * Sets up a fragment that lists user activity. onCreateView inflates the profile layout and opens
 * an activity handler on the database named from the global end name. It also finds the list,
 * title and progress bar, applies dark mode and rescales the title. The remaining fields hold
 * paging and list state, and isNeedtoUpdate asks the handler whether newer activity exists.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity_display.MUserActivity;
import com.mellatro.listview.BaseProfileAdapter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

public class BaseProfileFragment extends Fragment {
	public BaseProfileAdapter lv_Adapter;
	protected ListView listActivity;
	protected UserActivityHandler mActivityHandler;
	protected boolean first = true;
	protected SmoothProgressBar pb;
	protected int TestID = 0;
	protected boolean empty = true;
	protected boolean loading = false;
	protected boolean boolGetActivity = true;
	protected ArrayList<MUserActivity> m_Objects_temp;
	public ArrayList<MUserActivity> m_Objects;
	protected Context context;
	private TextView tvTitle;
	/**
	 * Offset for paging through activity rows. It starts at 0.
	 */
	protected int activityOffset = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		super.onCreate(savedInstanceState);
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.profile_layout, container, false);
		mActivityHandler = new UserActivityHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		listActivity = (ListView) rootView.findViewById(R.id.listActivity);
		if (MyGlobal.darkmode) {
			RelativeLayout tab = (RelativeLayout) rootView
					.findViewById(R.id.tab_history);
			tab.setBackgroundColor(Color.BLACK);
		}
		tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
		pb = (SmoothProgressBar) rootView.findViewById(R.id.progressbar);
		// Same title scaling as the flashcard list: pixel size over scaled density, doubled, then
		// times the screen scale.
		tvTitle.setTextSize((2.0F * tvTitle.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale));
		return rootView;

	}

	

	/**
	 * Last activity id seen. It starts at 0 and is only read in this class.
	 */
	int oldActivityID = 0;

	/**
	 * Returns true exactly when the handler reports that oldActivityID is not the newest, which
	 * means the list may need reloading.
	 */
	boolean isNeedtoUpdate() {
		if (!mActivityHandler.isNewest(this.oldActivityID)) {
			return true;
		}
		return false;
	}
}
