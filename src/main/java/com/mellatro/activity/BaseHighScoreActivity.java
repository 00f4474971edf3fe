/*
 * Base screen for high scores: it lays out a pack spinner above a score list, adds a bottom banner
 * ad when ads are enabled, and opens pack and test handlers on the app database. On each resume it
 * refills the spinner with the learning feed followed by every stored pack, and selects the entry
 * for the current pack. Subclasses supply the list adapter and the spinner listener, and load rows
 * into m_Objects. They page the results with rowCount, loading and boolGetHighScore.
 */
package com.mellatro.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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
import com.mellatro.entity_display.MHighScore;
import com.mellatro.listview.BaseHighScoreAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHighScoreActivity extends ParentActivity {

	protected ArrayList<MHighScore> m_Objects;
	private AdView adView;

	protected int rowCount = 0;
	protected boolean loading = false;
	protected boolean boolGetHighScore = true;

	protected ListView lv_highscore;
	protected Spinner spinner;
	protected BaseHighScoreAdapter lvAdapter_highscore;

	protected PackHandler mPackHandler;
	protected TestHandler mTestHandler;
	protected Context context;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The progress feature has to be requested before setContentView, so it comes first; the
		// progress spinner is then switched on while scores load.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.highscore_layout);
		if (MyGlobal.darkmode) {
			((RelativeLayout) findViewById(R.id.tab_highscore))
					.setBackgroundColor(Color.BLACK);
		}
		spinner = (Spinner) findViewById(R.id.spPack);

		context = this;
		lv_highscore = ((ListView) findViewById(R.id.list_highscore));

		mPackHandler = new PackHandler(context, MyGlobal.end_name + ".db",
				null, 1);
		mTestHandler = new TestHandler(context, MyGlobal.end_name + ".db",
				null, 1);

		m_Objects = new ArrayList<MHighScore>();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// getTextSize gives pixels but setTextSize takes scaled pixels, so dividing by
		// scaledDensity converts back before ScreenScale is applied; the title is also doubled.
		tvTitle.setTextSize(tvTitle.getTextSize() * 2
				/ MyGlobal.scaledDensity * MyGlobal.ScreenScale);
		setSupportProgressBarIndeterminateVisibility(true);
		if (MyGlobal.show_admob) {
			adView = new AdView(this);
			// The fixed ID lets the list below be placed above the ad.
			adView.setId(69);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MyGlobal.Ad_ID);

			RelativeLayout rl = (RelativeLayout) findViewById(R.id.tab_highscore);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rl.addView(adView, layoutParams);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			// Place the list between the spinner and the ad
			RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rParams.addRule(RelativeLayout.ABOVE, adView.getId());
			rParams.addRule(RelativeLayout.BELOW, spinner.getId());
			lv_highscore.setLayoutParams(rParams);
		}
	}

	protected void onResume() {
		List<Pack> list_pack = mPackHandler.getAll();
		int selection = 0;
		List<String> list = new ArrayList<String>();
		list.add(MyGlobal.learning_feed_name);
		int i = 1;
		for (Pack pack : list_pack) {
			list.add(pack.getName());

			// Index 0 is the learning feed, so pack indexes start at 1; when no pack matches
			// doingPackID, the feed entry stays selected.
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
		setSupportProgressBarIndeterminateVisibility(true);

		super.onResume();
	}

	public void closeActivity() {
		this.finish();
	}

}
