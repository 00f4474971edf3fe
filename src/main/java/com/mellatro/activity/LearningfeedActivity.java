/*
 * Shows the learning feed by placing one LearningFeedFragment in the layout's fragment container.
 * After recreation it reuses the fragment the manager already holds, and on the first onResume it
 * hooks the fragment's own scroll listener onto its news-feed list.
 */
package com.mellatro.activity;

import android.content.Context;
import android.os.Bundle;

import com.mellatro.corequiz.R;
import com.mellatro.fragment.LearningFeedFragment;

public class LearningfeedActivity extends ParentActivity {
	Context context;
	LearningFeedFragment mFeedFragment;
	boolean first = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.fragment_container);
		
		// A recreated activity gets its feed fragment back from the saved state.
		mFeedFragment = (LearningFeedFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (mFeedFragment == null) {
			mFeedFragment =  new LearningFeedFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFeedFragment).commit();		
		}
	}
	 @Override
     protected void onResume() {
		 // The first flag stops the listener from being set again on later resumes of the same
		 // activity instance.
		 if (first){
			  mFeedFragment.lvNewsfeed.setOnScrollListener(mFeedFragment.mOnScrollListener );
			  first = false;
		 }
		
         super.onResume();
     }
}
