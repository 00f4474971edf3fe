/*
 * Feeds a list of UserActivity entries to an AdapterView. The count and the items come straight
 * from the list it was given, and the id of a row is its position. Each row is a new
 * UserActivityAdapterView built from the context and that row's entry.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellatro.entity.UserActivity;

import java.util.List;

public class UserActivityAdapter extends BaseAdapter {

	private Context context;
	private List<UserActivity> activityList;

	public UserActivityAdapter(Context context, List<UserActivity> activityList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new UserActivityAdapterView(context, activityList.get(position));
	}
}
