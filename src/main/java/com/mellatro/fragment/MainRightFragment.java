/*
 * Shows a fixed side menu of ten labelled, iconed entries and routes each tap to a screen or
 * dialog. The click handler finds the tapped entry in m_Objects by position, then picks the action
 * by comparing its icon resource. The display order can therefore change without touching the
 * dispatch, as long as the icons stay distinct; with a shared icon, the first matching branch
 * would win. Most entries start an activity, two show dialogs from AppDialog, and Settings also
 * finishes the hosting activity.
 */
package com.mellatro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellatro.activity.HighScoreActivity;
import com.mellatro.activity.LearningfeedActivity;
import com.mellatro.activity.ProfileActivity;
import com.mellatro.activity.SearchResultActivity;
import com.mellatro.activity.SettingActivity;
import com.mellatro.activity.StatisticsActivity;
import com.mellatro.activity.ViewCardActivity;
import com.mellatro.activity.WebViewActivity;
import com.mellatro.listview.MenuAdapter;
import com.mellatro.others.AppDialog;
import com.mellatro.others.RightMenuItem;
import com.mellatro.quizworld.R;

import java.util.ArrayList;

public class MainRightFragment extends Fragment {
	public MenuAdapter lv_Adapter;
	ListView listViewMenu;
	/**
	 * List order is display order; the click handler indexes it with the tapped position.
	 */
	ArrayList<RightMenuItem> m_Objects;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.main_right_fragment_layout, container, false);
		
		m_Objects = new ArrayList<RightMenuItem>();
		// The Profile entry uses the history icon, and the dispatch below maps menu_history to the
		// profile screen.
		m_Objects.add(new RightMenuItem("Profile", R.drawable.menu_history));
		m_Objects.add(new RightMenuItem("Downloaded", R.drawable.menu_download));
		m_Objects.add(new RightMenuItem("Favorite Cards", R.drawable.menu_favorite));
		m_Objects.add(new RightMenuItem("Statistics", R.drawable.menu_statistics));
		m_Objects.add(new RightMenuItem("Learning Feed", R.drawable.menu_newsfeed));
		m_Objects.add(new RightMenuItem("Highscore", R.drawable.menu_leaderboard));
		m_Objects.add(new RightMenuItem("Settings", R.drawable.menu_setting));
		m_Objects.add(new RightMenuItem("Help", R.drawable.menu_help));
		m_Objects.add(new RightMenuItem("More Apps", R.drawable.menu_moreapp));
		m_Objects.add(new RightMenuItem("Quizword Web", R.drawable.menu_quizworld));

		lv_Adapter = new MenuAdapter(getActivity(), m_Objects);

		listViewMenu = (ListView) rootView.findViewById(R.id.listViewMenu);
		listViewMenu.setAdapter(lv_Adapter);
		listViewMenu.setOnItemClickListener(onItemClick);
		
		return rootView;
	}

	// Dispatches a menu entry by its icon
	private ListView.OnItemClickListener onItemClick = new ListView.OnItemClickListener() {

		// The listener is created with the fragment, before onCreateView, but it reads m_Objects
		// only when tapped, after the list has been built.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Favorite Cards reuses the card viewer, switched by the "viewfavoriteCardmode" extra.
			if (m_Objects.get(position).getIcon() == R.drawable.menu_favorite) {
				Intent j=new Intent(getActivity(),ViewCardActivity.class);
				j.putExtra("viewfavoriteCardmode", true);
				startActivity(j);
			} else
			if (m_Objects.get(position).getIcon() == R.drawable.menu_download) {
				// Downloaded reuses the search results screen, marked with the "fromMenu" extra
				// instead of a keyword.
				Intent a = new Intent(getActivity(), SearchResultActivity.class);
				a.putExtra("fromMenu", true);
				startActivity(a);
			}
			else
				if (m_Objects.get(position).getIcon() == R.drawable.menu_quizworld) {
					AppDialog a = new AppDialog(getActivity());
					a.showGotoQuizWordWebDialog();
					
				}else
					if (m_Objects.get(position).getIcon() == R.drawable.menu_moreapp) {
						AppDialog a = new AppDialog(getActivity());
						a.showGetMoreAppsDialog();
					}else
						if (m_Objects.get(position).getIcon() == R.drawable.menu_help) {
							Intent a=new Intent(getActivity(),WebViewActivity.class);
							// Help is a page bundled in the app's assets, shown in the web view
							// screen.
							a.putExtra("link", "file:///android_asset/help.html");
							startActivity(a);
						}
						else
							if (m_Objects.get(position).getIcon() == R.drawable.menu_setting) {
								Intent a = new Intent(getActivity(),SettingActivity.class);
								startActivity(a);
								// The current activity finishes after Settings starts, so going
								// back from Settings does not return to this instance.
								getActivity().finish();
							}
							else
								if (m_Objects.get(position).getIcon() == R.drawable.menu_leaderboard) {
									Intent a = new Intent(getActivity(),HighScoreActivity.class);
									startActivity(a);
								}
								else
									if (m_Objects.get(position).getIcon() == R.drawable.menu_newsfeed) {
										Intent a = new Intent(getActivity(),LearningfeedActivity.class);
										startActivity(a);
									}
									else
										if (m_Objects.get(position).getIcon() == R.drawable.menu_statistics) {
											Intent a=new Intent(getActivity(),StatisticsActivity.class);
									    	startActivity(a);
										}
										else
											if (m_Objects.get(position).getIcon() == R.drawable.menu_history) {
												// An icon that matches none of these branches falls
												// through and the tap does nothing.
												Intent a=new Intent(getActivity(),ProfileActivity.class);
												startActivity(a);
											}
		}
	};

}
