/*
 * Shares list bookkeeping for the high-score adapters. Count and items come straight from the list
 * given at construction, which is kept by reference, so later changes show once the adapter is
 * notified.
 */
package com.mellatro.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import com.mellatro.entity_display.MHighScore;

import java.util.List;

/**
 * Holds the high-score rows; the subclass builds the row views.
 */
public abstract class BaseHighScoreAdapter extends BaseAdapter {

	protected Context context;
	protected List<MHighScore> highscoreList;

	public BaseHighScoreAdapter(Context context, List<MHighScore> highscoreList) {
		this.context = context;
		this.highscoreList = highscoreList;
	}

	@Override
	public int getCount() {
		return highscoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return highscoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the row's place, not the score entry.
		return position;
	}
}
