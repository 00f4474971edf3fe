/*
 * Shows search results for the keyword passed in the launching intent as two action-bar tabs, Quiz
 * and Flashcard, each backed by its own ListQuestionFlashcardFragment. onCreate builds both
 * fragments first and stores them in list_tab in the order the tabs are added, so a tab's position
 * indexes its fragment. Each tab listener adds its fragment to the container on first selection
 * and afterwards only shows or hides it.
 */
package com.mellatro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.fragment.ListQuestionFlashcardFragment;
import com.mellatro.quizworld.R;

import java.util.ArrayList;

public class SearchResultActivity extends ParentActivity {
	Context context;

	int position = 0;

	ArrayList<ListQuestionFlashcardFragment> list_tab = new ArrayList<ListQuestionFlashcardFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchresult_layout);

		context = this;

		// Launches from the menu set MyGlobal.online to false; any other launch, including one
		// without the extra, sets it to true.
		if (getIntent().getBooleanExtra("fromMenu", false)) {
			MyGlobal.online = false;
		} else
			MyGlobal.online = true;

		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Type 0 marks the quiz list and Type 1 the flashcard list, and both read the same
		// keyword; getExtras must be non-null or this throws.
		ListQuestionFlashcardFragment _quiz = new ListQuestionFlashcardFragment();
		_quiz.Type = 0;
		_quiz.Keyword = getIntent().getExtras().getString("keyword");
		list_tab.add(_quiz);

		ListQuestionFlashcardFragment _flashcard = new ListQuestionFlashcardFragment();
		_flashcard.Type = 1;
		_flashcard.Keyword = getIntent().getExtras().getString("keyword");
		list_tab.add(_flashcard);

		ActionBar.Tab tab = getSupportActionBar().newTab();
		tab.setText("Quiz");
		tab.setTabListener(new MyTabsListener());
		getSupportActionBar().addTab(tab);
		ActionBar.Tab tab2 = getSupportActionBar().newTab();
		tab2.setText("Flashcard");
		tab2.setTabListener(new MyTabsListener());
		getSupportActionBar().addTab(tab2);

	}

	/**
	 * Each tab gets its own listener, so fragment holds that tab's fragment and stays null until
	 * the tab is first selected.
	 */
	class MyTabsListener implements ActionBar.TabListener {

		public Fragment fragment;

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			if (fragment == null) {
				// position ends up as the index of the tab whose fragment was added most recently.
				position = tab.getPosition();
				fragment = list_tab.get(position);
				ft.add(com.mellatro.corequiz.R.id.fragment_container, fragment);
			}

			ft.show(fragment);

		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			// Hiding rather than removing keeps the fragment and its state in the manager for the
			// next selection.
			ft.hide(fragment);
		}

	}

	/**
	 * Falls through to ParentActivity, where an item with an empty title finishes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

}
