/*
 * Feeds a list of card sets to a list view, one row per set, and uses each row's position as its
 * item id.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellatro.entity_display.MCardSet;

import java.util.List;

public class SetsAdapter extends BaseAdapter{

	
	private Context context;
	private List<MCardSet> flashcardsetList;
	
	public SetsAdapter(Context context, List<MCardSet> flashcardsetList) {
		
		this.context = context;
		this.flashcardsetList  = flashcardsetList;
	}
	
	@Override
	public int getCount() {
		return flashcardsetList.size();
	}

	@Override
	public Object getItem(int position) {
		return flashcardsetList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself as enabled and so can be selected.
		return true;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns a freshly built SetsAdapterView for the set at this position on every call.
		return new SetsAdapterView(this.context, flashcardsetList.get(position));
	}
}
