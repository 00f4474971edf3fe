/*
 * Supplies an ExpandableListView with learning-feed views, where each group is one MLearningfeed
 * and its children are that item's choices. A new view is built on every call and convertView is
 * never reused.
 */
package com.mellatro.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.mellatro.entity_display.MChoice;
import com.mellatro.entity_display.MLearningfeed;
import com.mellatro.fragment.BaseLearningFeedFragment;

import java.util.List;

public class LearningfeedAdapter extends BaseLearningfeedAdapter { 

    public LearningfeedAdapter(Context context, List<MLearningfeed> newsfeedList, ExpandableListView lvNewsfeed , BaseLearningFeedFragment mEduFeedsFragment) {
        super(context, newsfeedList, lvNewsfeed, mEduFeedsFragment);      
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Passes the group's isDoing and isDone flags so each choice row can show the item's
        // progress state.
        MChoice mMchoice = NewsfeedList.get(groupPosition).list_choice.get(childPosition);
        return new LearningfeedChildrendAdapterView(context, mMchoice , groupPosition, childPosition , NewsfeedList.get(groupPosition).isDoing , NewsfeedList.get(groupPosition).isDone,
        		mEduFeedsFragment);
    }	

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	    MLearningfeed mNewsfeed=null;
	    // An out-of-range groupPosition passes a null item to the group view instead of throwing
	    // here.
	    if (groupPosition < NewsfeedList.size()){	    
	    	mNewsfeed = NewsfeedList.get(groupPosition);
	    }
	    return new LearningfeedGroupAdapterView(context, mNewsfeed, groupPosition,isExpanded);
	} 
}
