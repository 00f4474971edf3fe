/*
 * Shows the user's name and avatar with summary figures over every stored test: the number of
 * attempts, how many are unfinished, the average percent correct and a points score. Tests come
 * from TestHandler, and a score of -1 marks an unfinished test. calculatescore is static, so the
 * points formula can be used without this view.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Test;
import com.mellatro.others.MyFunc;
import com.mellatro.quizworld.R;

import java.util.List;

public class StatisticsActivityCenter extends Fragment {
	Context context;
	Button btnSubmitScore;
	TestHandler mTestHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.statisticscenter_layout, container, false);
		context = getActivity();
		mTestHandler = new TestHandler(context, MyGlobal.end_name  + ".db", null, 1);
		// In dark mode only the tab_statistics background changes to black.
		if (MyGlobal.darkmode)
		{
			RelativeLayout relativeLayout = (RelativeLayout)  rootView.findViewById(R.id.tab_statistics);
			relativeLayout.setBackgroundColor(Color.BLACK);
		}

		// Set Text Username và Id User
		TextView tvUserName = (TextView) rootView.findViewById(com.mellatro.corequiz.R.id.tvUserName);
		// user_id must have at least six characters. The bare name is shown when it equals the
		// default "User_" plus those six characters; otherwise that default follows it in
		// parentheses.
		if (MyGlobal.user_name.equals("User_" + MyGlobal.user_id.substring(0, 6)))
			tvUserName.setText(MyGlobal.user_name);
		else
			tvUserName.setText(MyGlobal.user_name + " (" + "User_" + MyGlobal.user_id.substring(0, 6) + ")");

		ImageView imAvatar = (ImageView) rootView.findViewById(com.mellatro.corequiz.R.id.imAvatar);
		imAvatar.setImageResource(MyFunc.getDefautAvatar(MyGlobal.user_id));

		// Get Test
		int times = 0;
		int times_uncomplete = 0;
		float total = 0;
		List<Test> list_test = mTestHandler.getAllBy(null, null, null);
		for (Test c : list_test) {
			times++;
			// Each finished test adds its fraction correct, so 7 of 10 adds 0.7. Unfinished tests
			// are counted but add nothing.
			if (c.getScore() != -1)
				total += (float) c.getScore() / c.getNoq();
			else
				times_uncomplete++;
		}
		// Set Test
		TextView tvNumberofTest = (TextView) rootView
				.findViewById(R.id.tvNumberofTest);
		if (times_uncomplete == 0)
			tvNumberofTest.setText("Taking test: " + times + " times");
		else if(times_uncomplete == 1)
			tvNumberofTest.setText("Times taking test: " + times +" ("+ times_uncomplete + " times is not complete)");
		else
			tvNumberofTest.setText("Times taking test: " + times +" ("+ times_uncomplete + " times are not complete)");

		// Cal Average Score
		TextView tvAverageScore = (TextView) rootView
				.findViewById(R.id.tvAverageScore);
		int averageScore = 0;
		// Uses integer division after casting: a total of 1.5 over 2 finished tests gives 150 / 2
		// = 75.
		if (times - times_uncomplete != 0)
			averageScore = (int) (total * 100) / (times - times_uncomplete);
		tvAverageScore.setText("Average: " + averageScore + "% correct");

		// Set Score
		TextView tvScore = (TextView) rootView
				.findViewById(R.id.tvScore);
		int score = calculatescore(times, times_uncomplete, total);
		// Negative scores show as 0, and the plural "points" is used only above 1.
		if (score < 0)
			score = 0;
		if(score > 1)
			tvScore.setText("Your score: " + score + " points");
		else
			tvScore.setText("Your score: " + score + " point");

		
		return rootView;
	}

	/**
	 * With n finished tests and average a, the score is n*(a-25)+n. Two tests at 75 give 2*50+2 =
	 * 102. Three tests at 20 give 3*(-5)+3 = -12, and with no finished tests the score is 0.
	 */
	public static int calculatescore(int times, int times_uncomplete, float total) {
		int score;
		// Cal Average Score
		int averageScore = 0;
		if (times - times_uncomplete != 0)
			averageScore = (int) (total * 100) / (times - times_uncomplete);
		// Set Score
		if (times - times_uncomplete != 0)
			score = (times - times_uncomplete) * (averageScore - 25) + times - times_uncomplete;
		else
			score = 0;
		return score;
	}
	
}
