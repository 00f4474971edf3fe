/*
 * Maps the category list onto an expandable list: each MCategory is a group and each string of its
 * smallcate_list is a child row. The caller's list is kept by reference.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.mellatro.entity_display.MCategory;

import java.util.List;

/**
 * Categories as groups and their subject names as children.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<MCategory> categoryList;

	public CategoryAdapter(Context context, List<MCategory> categoryList) {
		this.context = context;
		this.categoryList = categoryList;
	}

	@Override
	public int getGroupCount() {
		return categoryList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if a category's smallcate_list was never set.
		return categoryList.get(groupPosition).smallcate_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categoryList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categoryList.get(groupPosition).smallcate_list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they identify a child only together with its
		// group position.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A new view is built from the category on each call; convertView is not used.
		return new CategoryGroupAdapterView(context, categoryList.get(groupPosition));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The child view gets only the subject name string.
		return new CategoryChildAdapterView(context, categoryList.get(groupPosition).smallcate_list.get(childPosition));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
