package com.mellatro.ViewPager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity_display.MTerms;
import com.mellatro.fragment.CardFragment;
import com.mellatro.others.AppDialog;

import java.util.List;

/**
 * One page per entry in list_terms; both list_terms and context must be set before the pager first
 * asks for the count or an item.
 */
public class CardSliderAdapter extends FragmentStatePagerAdapter {

	public List<MTerms> list_terms;
	public Context context;
	public CardSliderAdapter(FragmentManager fm) {
		super(fm);
	}
	
	 @Override
	 public Fragment getItem(int position) {
		 switch (position) {
			// With the pager's default off-screen limit, getItem runs for a neighbouring page too.
			// A page recreated after being destroyed also runs it again, so the dialog can show
			// more than once.
			case 10: // ask for a rating when the 11th card is reached
				{
					// The dialog is offered only on Google Play builds, and only while
					// "dontshowagain" in the default preferences is unset or false.
					if (MyGlobal.google_play==true) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
						
						
						Boolean dontshow=prefs.getBoolean("dontshowagain", false);
						if (dontshow==false) { 
							AppDialog appdialog = new AppDialog(context);
							appdialog.showRateDialog();
						}
					}
				}
		} 
		 
		 return CardFragment.create(position);
	 }
	 
	 @Override
	 public int getCount() {
	 	return list_terms.size();
	 }
	  
	 @Override
	 public CharSequence getPageTitle(int position) {
	 	// Title is the 1-based position over the total, e.g. position 2 of 20 terms gives "3/20".
	 	return "" + (position+1) + "/" + list_terms.size();
	 }

}
