/*
 * Builds an always-expanded two-level list where each category row from the local database is a
 * group and the names of that category's subjects are its children. Tapping a child logs a user
 * activity, saves the subject name as the search keyword in preferences and opens the search
 * results screen with it. A layout listener keeps the expand indicator near the list's right edge.
 * Each view creation also sets the public static text color from the dark-mode flag.
 */
package com.mellatro.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import com.mellatro.activity.SearchResultActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.CategoryHandler;
import com.mellatro.database.SubjectHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.Category;
import com.mellatro.entity.Subject;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MCategory;
import com.mellatro.listview.CategoryAdapter;
import com.mellatro.quizworld.R;

import java.util.ArrayList;
import java.util.List;

public class MainLeftFragment extends Fragment {
	Context context;
	ArrayList<MCategory> bigcategory_list;
	ExpandableListView lv_category;
	CategoryAdapter bca;
	/**
	 * Shared through the class rather than an instance; it holds 0 until the first onCreateView
	 * reaches the end and assigns it.
	 */
	public static int text_color;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.main_left_fragment_layout, container, false);
		context = getActivity();

		lv_category = (ExpandableListView) rootView
				.findViewById(R.id.lvCategory);
		ViewTreeObserver vto = lv_category.getViewTreeObserver();
		// Place the group indicator at the right edge once the list has been laid out
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// Before API 18 the absolute setter is used, later the relative one, with the same
				// bounds: for a list at left 0 and 480 px wide the indicator spans 444 to 480. The
				// listener stays registered, so this reruns on every layout pass.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					lv_category.setIndicatorBounds(
							lv_category.getRight() - 36,
							lv_category.getWidth());
				} else {
					lv_category.setIndicatorBoundsRelative(
							lv_category.getRight() - 36,
							lv_category.getWidth());
				}
			}
		});

		bigcategory_list = new ArrayList<MCategory>();
		// Both handlers open the same database file, named from MyGlobal.end_name plus ".db", at
		// version 1.
		CategoryHandler mCategoryHandler = new CategoryHandler(getActivity(),
				MyGlobal.end_name + ".db", null, 1);
		SubjectHandler mSubjectHandler = new SubjectHandler(getActivity(),
				MyGlobal.end_name + ".db", null, 1);
		List<Category> list_category = mCategoryHandler.getAll();
		for (Category category : list_category) {
			MCategory bigcate = new MCategory();
			// One query per category, filtered by its ID; a category with no subjects still
			// becomes a group, just with no children.
			List<Subject> list_subject = mSubjectHandler.getAllBy(
					"CategoryID=?",
					new String[] { category.getCategoryID() + "" }, null);
			List<String> smallcate_list = new ArrayList<String>();
			for (Subject subject : list_subject) {
				smallcate_list.add(subject.getSubjectName());
			}
			bigcate.smallcate_list = smallcate_list;
			bigcate.setName(category.getCategoryName());
			bigcate.setType(category.getType());
			bigcategory_list.add(bigcate);
		}

		bca = new CategoryAdapter(getActivity(), bigcategory_list);
		lv_category.setAdapter(bca);

		lv_category
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The child is cast to String because the children built above are subject
						// names.
						String search_keyword = (String) bca.getChild(
								groupPosition, childPosition);
						UserActivityHandler mActivityHandler = new UserActivityHandler(
								getActivity(), MyGlobal.end_name + ".db", null,
								1);
						// Logs the tap as a user activity carrying the keyword before leaving the
						// screen.
						mActivityHandler.add(new UserActivity(5, "", 0,
								search_keyword));
						SharedPreferences prefs = getActivity()
								.getSharedPreferences("appconfig",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("search_keyword", search_keyword);
						// commit writes synchronously, so "appconfig" already holds the keyword
						// when the next screen starts; the intent also carries it under "keyword".
						editor.commit();
						Intent i = new Intent(getActivity(),
								SearchResultActivity.class);
						i.putExtra("keyword", search_keyword);
						MyGlobal.online = true;
						startActivity(i);
						// Returning false reports the click as not consumed.
						return false;
					}

				});
		// Groups can only be expanded after the adapter is set; every group is opened so all
		// subjects show at once.
		for (int i = 0; i < bigcategory_list.size(); i++) {
			lv_category.expandGroup(i);
		}

		if (MyGlobal.darkmode == true) {
			text_color = Color.WHITE;
		} else
			text_color = Color.parseColor("#f0f0f0");

		return rootView;
	}
}
