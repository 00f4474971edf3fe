/*
 * Concrete high-score adapter: the base supplies count, items and ids, and this class only turns
 * each MHighScore into a new row view on every getView call.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mellatro.entity_display.MHighScore;

import java.util.List;

public class HighScoreAdapter extends BaseHighScoreAdapter {

	public HighScoreAdapter(Context context, List<MHighScore> highscoreList) {
		super(context, highscoreList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new HighScoreAdapterView(context, highscoreList.get(position));
	}
}
