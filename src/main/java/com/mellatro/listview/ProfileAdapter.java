/*
 * Supplies ProfileAdapterView rows for a list of user-activity entries, using the context and list
 * held by BaseProfileAdapter.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mellatro.entity_display.MUserActivity;

import java.util.List;

public class ProfileAdapter extends BaseProfileAdapter{

	public ProfileAdapter(Context context, List<MUserActivity> activityList) {
		super(context, activityList);
	}

	/**
	 * A fresh row is built on every call, and convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return new ProfileAdapterView(context, activityList.get(position), position);
	}

}
