/*
 * Serves test results to an expandable list: the groups are MQuestion_Result rows and the children
 * are their choices. The caller's list is kept by reference.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.mellatro.entity_display.MQuestion_Result;

import java.util.List;

/**
 * Result list of a test: each question is a group and its choices are the children.
 */
public class ResultAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<MQuestion_Result> resultList;

	public ResultAdapter(Context context, List<MQuestion_Result> resultList) {
		this.context = context;
		this.resultList = resultList;
	}

	@Override
	public int getGroupCount() {
		return resultList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if a result row's list_choice is null.
		return resultList.get(groupPosition).list_choice.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return resultList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return resultList.get(groupPosition).list_choice.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group and all ids are positions, so they do not stay
		// stable across changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A new group view is built on each call; convertView is not used.
		return new ResultGroupAdapterView(context, resultList.get(groupPosition));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MQuestion_Result q = resultList.get(groupPosition);
		// The child view gets its choice plus the name of the group's question.
		return new ResultChildrendAdapterView(context, q.list_choice.get(childPosition), q.getQuestionName());
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
