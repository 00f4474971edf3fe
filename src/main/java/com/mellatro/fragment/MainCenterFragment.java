/*
 * Home screen with a search box and two menu icons that switch the pages of MainActivity's pager.
 * A search is logged to the user activity table, the keyword is saved in the "appconfig"
 * preferences, and a keyword of two or more characters opens SearchResultActivity with online mode
 * on. The saved keyword is put back into the box whenever the view is created.
 */
package com.mellatro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellatro.activity.MainActivity;
import com.mellatro.activity.SearchResultActivity;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.UserActivity;
import com.mellatro.quizworld.R;

public class MainCenterFragment extends Fragment {


	ImageView imgRightmenu;
	ImageButton btnsearch; 
	ImageView imgLeftmenu;
	 SharedPreferences prefs;
	AutoCompleteTextView txtsearch; 
	 UserActivityHandler mActivityHandler;
	
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	// Opened on the database named after end_name; start_search uses it to log each search.
	mActivityHandler = new UserActivityHandler(getActivity(), MyGlobal.end_name+".db", null, 1);
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.main_center_fragment_layout, container, false);
	
		 btnsearch = (ImageButton) rootView.findViewById(R.id.btnsearch); 
		 txtsearch = (AutoCompleteTextView) rootView.findViewById(R.id.txtsearch);
		 // In dark mode the background turns black and the search text is set black as well.
		 if(MyGlobal.darkmode){
				rootView.setBackgroundColor(Color.BLACK);
				txtsearch.setTextColor(Color.BLACK);
			}
		imgRightmenu = (ImageView)rootView.findViewById(R.id.imgRightmenu);
		imgLeftmenu = (ImageView)rootView.findViewById(R.id.imgLeftmenu);
		
		
		imgRightmenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Page 1 is the centre: the right icon moves from it to page 2 and from any other
				// page back to 1; the left icon does the same toward page 0.
				if(((MainActivity) getActivity()).mPager.getCurrentItem()==1){
					((MainActivity) getActivity()).mPager.setCurrentItem(2);
					}
				else{
					((MainActivity) getActivity()).mPager.setCurrentItem(1);
					}
				
			}
		});
		
		imgLeftmenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(((MainActivity) getActivity()).mPager.getCurrentItem()==1){
					((MainActivity) getActivity()).mPager.setCurrentItem(0);
					}
				else{
					((MainActivity) getActivity()).mPager.setCurrentItem(1);
					}
			}
		});
		
		
		 txtsearch = (AutoCompleteTextView) rootView.findViewById(R.id.txtsearch);
		 ImageView ivLogo=(ImageView)rootView.findViewById(R.id.ivLogo);
		 
		 if(!MyGlobal.screen_small){
		 ivLogo.setImageResource(R.drawable.logo600);
		 }

		// Suggestions come from the countries_array string resource.
		String[] countries = getResources().getStringArray(R.array.countries_array);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,countries);
		txtsearch.setAdapter(adapter);
		
		btnsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				start_search();
			}
		});
		
		txtsearch.setOnKeyListener(new View.OnKeyListener () {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isEnter =false;
				// Only the ACTION_DOWN of Enter searches, so one press runs one search; returning
				// true consumes it, while other keys pass on to the text field.
				if(event.getAction() == KeyEvent.ACTION_DOWN &&(keyCode == KeyEvent.KEYCODE_ENTER)){
					start_search();
					isEnter = true;
				}
				return isEnter;
			}
		});
		 prefs = getActivity().getSharedPreferences(
				    "appconfig", Context.MODE_PRIVATE);

		 txtsearch.setText(prefs.getString("search_keyword", ""));
		return rootView;
	}

public void start_search(){
	

	// The search is logged and saved before validation, so blank and one-letter entries are
	// recorded and restored too.
	String search_keyword = txtsearch.getText().toString();
	// 5 marks a search entry in the activity log
	mActivityHandler.add(new UserActivity(5 ,"" ,0,search_keyword));
	
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString("search_keyword", search_keyword);
    // commit writes synchronously, so the keyword is stored before the next screen starts.
    editor.commit();
    
	// Blank input and a single character show a toast; "ab" or longer opens the results screen.
	if (!search_keyword.equals("")) {
		if (search_keyword.length() == 1) {
			Toast.makeText(getActivity()				,
					"Please make a longer search query!", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(getActivity(), SearchResultActivity.class);
			i.putExtra("keyword", search_keyword);
			// The list fragment reads MyGlobal.online on its first resume to decide whether the
			// online box is shown and checked.
			MyGlobal.online=true;
			startActivity(i);
			
			
		}
	} else {
		Toast.makeText(getActivity(),
				"Keyword cannot be blank!", Toast.LENGTH_SHORT).show();
	}
}

}
