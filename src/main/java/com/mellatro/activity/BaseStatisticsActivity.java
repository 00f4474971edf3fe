/*
 * Shows quiz statistics for one pack at a time. A spinner lists the learning feed and every stored
 * pack; choosing an entry writes its ID to MyGlobal.doingPackID and recomputes the figures from
 * that pack's stored tests. update_statistics reads the tests, counts them, works out an average
 * percentage and a score through MyFunc, and writes the three text views. The submit button is
 * hidden when the device is offline, and a bottom banner ad is added when ads are enabled.
 */
package com.mellatro.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.PackHandler;
import com.mellatro.database.TestHandler;
import com.mellatro.entity.Pack;
import com.mellatro.entity.Test;
import com.mellatro.others.MyFunc;

import java.util.ArrayList;
import java.util.List;

public class BaseStatisticsActivity extends ParentActivity {
	private PackHandler mPackHandler;
	private TestHandler mTestHandler;
	protected Context context;
	protected Button btnSubmitScore;
	private Spinner spinner;
	private TextView tvTitle;
	protected ProgressBar pb;

	protected Handler mHandler = new Handler();

	private TextView tvNumberofTest;
	private TextView tvAverageScore;
	private TextView tvScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.statistics_layout);
		if (MyGlobal.darkmode) {
			((RelativeLayout) findViewById(R.id.tab_statistics))
					.setBackgroundColor(Color.BLACK);
		}
		context = this;

		mTestHandler = new TestHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db",
				null, 1);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		spinner = (Spinner) findViewById(R.id.spPack);
		pb = (ProgressBar) findViewById(R.id.pb);
		tvNumberofTest = (TextView) findViewById(R.id.tvNumberofTest);
		tvAverageScore = (TextView) findViewById(R.id.tvAverageScore);
		tvScore = (TextView) findViewById(R.id.tvScore);
		btnSubmitScore = (Button) findViewById(R.id.btnSubmitScore);

		// getTextSize gives pixels but setTextSize expects scaled pixels, so each size is divided
		// by scaledDensity before ScreenScale is applied; only the title is doubled.
		tvTitle.setTextSize(tvTitle.getTextSize() * 2
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);

		tvNumberofTest.setTextSize(tvNumberofTest.getTextSize()
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		tvAverageScore.setTextSize(tvAverageScore.getTextSize()
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		tvScore.setTextSize(tvScore.getTextSize() / MyGlobal.scaledDensity
				* MyGlobal.ScreenScale);
		btnSubmitScore.setTextSize(btnSubmitScore.getTextSize()
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);

		// INVISIBLE rather than GONE, so the button keeps its space in the layout.
		if (!new MyFunc().isOnline(context)) {
			btnSubmitScore.setVisibility(View.INVISIBLE);
		}
		if (MyGlobal.show_admob) {
			AdView adView = new AdView(this);
			adView.setId(69);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MyGlobal.Ad_ID);

			RelativeLayout rl = (RelativeLayout) findViewById(R.id.tab_statistics);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rl.addView(adView, layoutParams);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	protected void onResume() {
		// List of packs
		List<Pack> list_pack = mPackHandler.getAll();

		int selection = 0;
		List<String> list = new ArrayList<String>();
		list.add(MyGlobal.learning_feed_name);
		int i = 1;
		for (Pack pack : list_pack) {
			list.add(pack.getName());

			// Spinner index 0 is the learning feed, so pack index i starts at 1; when no pack
			// matches doingPackID, the feed entry stays selected.
			if (pack.getID().equals(MyGlobal.doingPackID)) {
				selection = i;
			}

			i++;
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		spinner.setSelection(selection);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (parentView.getItemAtPosition(position).toString()
						.equals(MyGlobal.learning_feed_name)) {
					MyGlobal.doingPackID = MyGlobal.learning_feed_name;
					update_statistics();
				} else {
					// The spinner holds names only, so the pack is looked up again by name, and
					// the first match supplies the ID.
					ArrayList<Pack> pack = mPackHandler.getAllBy(
							"PackName=?",
							new String[] { "" + parentView.getItemAtPosition(position).toString() },
							null);

					MyGlobal.doingPackID = pack.get(0).getID();
					update_statistics();
				}
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		// Fills the figures for the current doingPackID directly, in addition to any update the
		// listener makes.
		update_statistics();
		super.onResume();
	}

	/**
	 * Tests are read newest first by pack ID, with the learning feed stored under its own name; a
	 * score of -1 marks a test that was not finished.
	 */
	void update_statistics() {
		List<Test> list_test;

		list_test = mTestHandler.getAllBy("Test_PackID=?",
				new String[] { MyGlobal.doingPackID }, "TestID DESC");

		if (MyGlobal.doingPackID.equals(MyGlobal.learning_feed_name)) {
			int times = 0;
			int times_correct = 0;

			// For the feed, each test adds its question count to times and, when it is finished,
			// its score (the number right) to times_correct, so unfinished tests still count as
			// answered. For example, scores 3 and 4 on two 5-question tests give 7 of 10, shown as
			// 70%.
			for (Test test : list_test) {
				if (test.getScore() != -1)
					times_correct += test.getScore();
				times += test.getNoq();
			}

			// Zero and one both take the singular word.
			if (times == 0 || times == 1) {
				tvNumberofTest.setText("Answered: " + times + " question");
			} else {
				tvNumberofTest.setText("Answered: " + times + " questions");
			}

			if (times != 0) {
				tvAverageScore.setText("Average: " + times_correct * 100
						/ (times) + "% correct");
			} else {
				tvAverageScore.setText("Average: 0% correct");
			}
			int score = MyFunc.calculatescore_learningfeed(times, times_correct);
			// Only scores above 1 get the plural, so 0 reads as "point".
			if (score > 1) {
				tvScore.setText("Your score: " + score + " points");
			} else {
				tvScore.setText("Your score: " + score + " point");
			}
		} else {

			int times = 0;
			int times_uncomplete = 0;
			float total = 0;

			// For a pack, each finished test adds its fraction right to total. The average divides
			// by finished tests only, using integer division after 100*total is truncated; for
			// example, 3 of 4 and 1 of 2 give total 1.25, so 125 / 2 = 62%.
			for (Test test : list_test) {
				times++;
				if (test.getScore() != -1) {
					total += (float) test.getScore() / test.getNoq();
				} else {
					times_uncomplete++;
				}
			}

			if (times_uncomplete == 0) {
				tvNumberofTest.setText("Taken quiz: " + times + " times");
			} else {
				tvNumberofTest.setText("Taken quiz: " + times + " ("
						+ times_uncomplete + " times are not complete)");
			}
			if (times - times_uncomplete != 0) {
				tvAverageScore.setText("Average: " + (int) ( 100 * total)
						/ (times - times_uncomplete) + "% correct");
			} else {
				tvAverageScore.setText("Average: 0% correct");
			}
			int score = MyFunc.calculatescore(times, times_uncomplete, total);
			if (score > 1) {
				tvScore.setText("Your score: " + score + " points");
			} else {
				tvScore.setText("Your score: " + score + " point");
			}
		}
	}
}
