/*
 * Adapts one question's choices to a plain list; it keeps the caller's list by reference and uses
 * positions as ids.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellatro.entity_display.MChoice;

import java.util.List;

/**
 * Rows of one question page. Positions match the caller's list, and ArrayIndex is the question's
 * index in the test.
 */
public class ChoiceAdapter extends BaseAdapter {

	private Context context;
	private List<MChoice> choiceList;
	private int ArrayIndex;

	public ChoiceAdapter(Context context, List<MChoice> choiceList, int ArrayIndex) {
		this.context = context;
		this.choiceList = choiceList;
		this.ArrayIndex = ArrayIndex;
	}

	@Override
	public int getCount() {
		return choiceList.size();
	}

	@Override
	public Object getItem(int position) {
		return choiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new row view from the choice at this position and the ArrayIndex
		// shared by all rows; convertView is not used.
		return new ChoiceAdapterView(context, choiceList.get(position), ArrayIndex);
	}
}
