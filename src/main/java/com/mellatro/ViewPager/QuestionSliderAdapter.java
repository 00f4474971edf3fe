/*
 * Supplies a quiz pager with one question fragment per position and takes the page count from the
 * question list of the hosting quiz activity, so context must hold that activity before the pager
 * asks for a count.
 */
package com.mellatro.ViewPager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mellatro.activity.BaseDoQuizActivity;
import com.mellatro.fragment.QuestionFragment;

public class QuestionSliderAdapter extends FragmentStatePagerAdapter {
	public Context context;


	public QuestionSliderAdapter(FragmentManager fm) {
		super(fm);
	}

	 @Override
	 public QuestionFragment getItem(int position) {
		 return QuestionFragment.create(position);
	 }

	 @Override
	 public int getCount() {
	 	return ((BaseDoQuizActivity)context).lstQuestion.size();
	 }

}
