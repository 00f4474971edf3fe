/*
 * Adapts the RightMenuItem list given at construction to a plain list. Positions serve as ids, and
 * each getView call builds a new MenuAdapterView for the entry.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellatro.others.RightMenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private Context context;
	private List<RightMenuItem> menuList;

	public MenuAdapter(Context context, List<RightMenuItem> menuList) {
		this.context = context;
		this.menuList = menuList;
	}

	@Override
	public int getCount() {
		// Reads the list live, so entries added to the caller's list count once the adapter is
		// notified.
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new MenuAdapterView(context, menuList.get(position));
	}
}
