/*
 * Serves the feed list to an expandable list view: the groups are the MLearningfeed items and the
 * children are the entries of each item's list_choice. It keeps the caller's list by reference, so
 * added items appear once the adapter is notified. It also holds the view and the fragment for the
 * subclasses that build the rows.
 */
package com.mellatro.listview;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.fragment.BaseLearningFeedFragment;

import java.util.List;

/**
 * Feed items as groups and their rows (list_choice) as children; the subclass builds the views.
 */
public abstract class BaseLearningfeedAdapter extends BaseExpandableListAdapter {

	protected Context context;
	protected List<MLearningfeed> NewsfeedList;
	protected ExpandableListView lvNewsfeed;
	protected BaseLearningFeedFragment mEduFeedsFragment;

	public BaseLearningfeedAdapter(Context context, List<MLearningfeed> newsfeedList, ExpandableListView lvNewsfeed, BaseLearningFeedFragment mEduFeedsFragment) {
		this.context = context;
		this.NewsfeedList = newsfeedList;
		this.lvNewsfeed = lvNewsfeed;
		this.mEduFeedsFragment = mEduFeedsFragment;
	}

	@Override
	public int getGroupCount() {
		return NewsfeedList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if an item's list_choice is null, so every item put in the feed needs one, even
		// an empty one.
		return NewsfeedList.get(groupPosition).list_choice.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return NewsfeedList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return NewsfeedList.get(groupPosition).list_choice.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they shift when items are inserted or removed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
