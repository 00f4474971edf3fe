/*
 * Shares list bookkeeping for the profile adapters. Count and items read straight from the list
 * given at construction, which is kept by reference, so changes show once the adapter is notified.
 */
package com.mellatro.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import com.mellatro.entity_display.MUserActivity;

import java.util.List;

/**
 * Holds the profile rows; the subclass builds the row views.
 */
public abstract class BaseProfileAdapter extends BaseAdapter {

	protected Context context;
	protected List<MUserActivity> activityList;

	public BaseProfileAdapter(Context context, List<MUserActivity> activityList) {
		this.context = context;
		this.activityList = activityList;
	}

	@Override
	public int getCount() {
		return activityList.size();
	}

	@Override
	public Object getItem(int position) {
		return activityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}
}
