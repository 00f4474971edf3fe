/*
 * Adapts a list of Quiz entities to a list view, building one QuizAdapterView per position.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellatro.entity.Quiz;

import java.util.List;

public class QuizAdapter extends BaseAdapter {

	private Context context;
	private List<Quiz> quizList;

	public QuizAdapter(Context context, List<Quiz> quizList) {
		this.context=context;
		this.quizList=quizList;
	}
	@Override
	public int getCount() {
		return quizList.size();
	}
	@Override
	public Object getItem(int position) {
		return quizList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item ID, so IDs stay stable only while the list order
		// does not change.
		return position;
	}

	/**
	 * A new view is built on every call, and convertView is ignored.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return new QuizAdapterView(context, quizList.get(position));
	}
}
