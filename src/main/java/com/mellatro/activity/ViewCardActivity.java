/*
 * Shows the flashcards of one set, or every bookmarked card, as swipeable pages, and offers
 * bookmarking, read-aloud and font zoom from the options menu. onCreate picks the mode from the
 * "viewfavoriteCardmode" intent extra, loads terms through TermsHandler and hands that same list
 * to CardSliderAdapter. Terms are shuffled with RANDOM() when the "suffle" preference is true,
 * which is its default. The current page is mirrored into gPosition and the MyGlobal viewing
 * fields, which onCreateOptionsMenu and onOptionsItemSelected then read. Two TextToSpeech engines
 * report to onInit, which turns on the Speak item once either card-set language is available.
 */
package com.mellatro.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mellatro.ViewPager.CardSliderAdapter;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.database.SetsHandler;
import com.mellatro.database.TermsHandler;
import com.mellatro.database.UserActivityHandler;
import com.mellatro.entity.CardSet;
import com.mellatro.entity.UserActivity;
import com.mellatro.entity_display.MTerms;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ViewCardActivity extends ParentActivity implements OnInitListener{
	private Context context;
	/**
	 * Shared with the adapter, so mark changes made here show in the pages; never empty after
	 * onCreate, since an empty query result is replaced by one placeholder card.
	 */
	public List<MTerms> list_terms;
	private ViewPager mPager;
	private CardSliderAdapter mPagerAdapter;
	private TermsHandler mTermsHandler;
	private SetsHandler mSetsHandler;
	private UserActivityHandler mActivityHandler;
	
	/**
	 * Stays null in bookmark mode, where cards can come from many sets; onInit and the Speak item
	 * depend on it being set.
	 */
	private CardSet cardset;
	private TextToSpeech tts1;
	private TextToSpeech tts2;
	/**
	 * Becomes true once onInit finds either card-set language available, and gates the Speak menu
	 * item.
	 */
	private boolean tts_supported = false;
	/**
	 * Also acts as a marker: onCreateOptionsMenu hides Bookmark when the first card carries this
	 * text.
	 */
	private String placeholderTerm = "All your bookmarked flashcards will show up here";
	private boolean viewfavoriteCardmode;
	
	private InterstitialAd interstitial;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_pager_layout);
		 
        if(MyGlobal.fullscreen){
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        }
		// Both engines report to this activity's onInit; tts1 speaks terms and tts2 definitions,
		// so each keeps its own language.
		tts1 = new TextToSpeech(this, this);
		tts2 = new TextToSpeech(this, this);
		
		context = this;
		// All three handlers open the same database file named from MyGlobal.end_name, so end_name
		// must be set before this activity starts.
		mTermsHandler = new TermsHandler(this, MyGlobal.end_name+".db", null, 1);
		mSetsHandler = new SetsHandler(this, MyGlobal.end_name+".db", null, 1);
		mActivityHandler = new UserActivityHandler(this, MyGlobal.end_name+".db", null, 1);
		
		viewfavoriteCardmode = getIntent().getBooleanExtra("viewfavoriteCardmode", false);
		
        // The interstitial is requested only outside bookmark mode, and it is shown as soon as it
        // finishes loading.
        if(MyGlobal.show_airpush && !viewfavoriteCardmode){
    		interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(MyGlobal.Ad_ID);
            interstitial.setAdListener(new AdListener() {
            	@Override
				public void onAdLoaded(){
            		interstitial.show();
				}
			});
            interstitial.loadAd(new AdRequest.Builder().build());
        }
		
		if(viewfavoriteCardmode){
			// Mark=1 selects bookmarked cards across all sets; the ordering string "" keeps
			// database order when shuffle is off.
			list_terms = mTermsHandler.getAllBy("Mark=?", new String[]{"1"},preferences.getBoolean("suffle", true)?"RANDOM()":"");
		}
		else{
			cardset = mSetsHandler.getByID(MyGlobal.viewingSetsID);
			// Records the opening of this set as a UserActivity of type 4, with the set id and
			// title.
			mActivityHandler.add(new UserActivity(4,""+cardset.getId(),0,cardset.getTitle()));	
			list_terms = mTermsHandler.getAllBy("SetsID=?",new String[]{""+MyGlobal.viewingSetsID},preferences.getBoolean("suffle", true)?"RANDOM()":"");
    	}
		
		// Seeds the global viewing fields with the first card, because onPageSelected does not
		// fire for the initial page; with the placeholder they keep their earlier values.
		if(list_terms.size()>0){
			MyGlobal.viewingcardID = list_terms.get(0).getId();
			MyGlobal.viewingCardIDMark = list_terms.get(0).getMark();
		}
		else{
			// Placeholder card shown when there is nothing to display
			list_terms = new ArrayList<MTerms>();
			MTerms info = new MTerms();
			info.setTerm(placeholderTerm);
			list_terms.add(info);
		}
	
		LinearLayout ln = (LinearLayout) findViewById(R.id.screen_slide);
		if(MyGlobal.darkmode){
			ln.setBackgroundColor(Color.BLACK);
		}
		
		//pager tab strips
		PagerTabStrip pagerTabStrips = (PagerTabStrip)findViewById(R.id.pager_tab_strip);
		pagerTabStrips.setDrawFullUnderline(true);
		pagerTabStrips.setTabIndicatorColor(this.getResources().getColor(R.color.mau_xanhlo));
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.commit();
        
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);
        // context and list_terms are set directly on the adapter before it is attached, so the
        // first page build sees them.
        mPagerAdapter = new CardSliderAdapter(fm);
        mPagerAdapter.context= context;
        mPagerAdapter.list_terms = list_terms;
        mPager.setAdapter(mPagerAdapter);
        
        
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            	 // Keeps gPosition and the globals in step with the page; invalidating the menu
            	 // rebuilds the Bookmark icon for the new card's mark.
            	 MyGlobal.viewingcardID = list_terms.get(position).getId();
            	 MyGlobal.viewingCardIDMark = list_terms.get(position).getMark();
            	 gPosition = position;
            	 supportInvalidateOptionsMenu();
            }
        });
	}
	
	/**
	 * Index of the page on screen; starts at 0 and changes only in onPageSelected.
	 */
	int gPosition = 0;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Items are matched by their title text, so these titles must equal those added in
		// onCreateOptionsMenu; any other item closes the activity.
		if (item.getTitle().equals("Bookmark")) {
			// The row is reread by id so the update writes the stored record with only its mark
			// changed.
			MTerms terms = mTermsHandler.getByID(MyGlobal.viewingcardID);
			
			// Toggle: a mark of 0 becomes 1, and any other value becomes 0.
			if(MyGlobal.viewingCardIDMark.intValue()==0){
				MyGlobal.viewingCardIDMark = 1;
				Toast.makeText(context,"The card is added to the bookmark list!", Toast.LENGTH_SHORT).show();

			}
			else{
				MyGlobal.viewingCardIDMark = 0;
				Toast.makeText(context,"The card is removed in the bookmark list!", Toast.LENGTH_SHORT).show();
			}
			// The in-memory card is changed too, so swiping back to it keeps the new mark without
			// reloading.
			list_terms.get(gPosition).setMark(MyGlobal.viewingCardIDMark);
			terms.setMark(MyGlobal.viewingCardIDMark);
			supportInvalidateOptionsMenu();
			mTermsHandler.update(terms);

			} 
		else if(item.getTitle().equals("Speak")){
			// Only reachable outside bookmark mode, where cardset is set, because Speak is added
			// only then.
			tts(list_terms.get(gPosition).getTerm(),cardset.getLang_terms(),list_terms.get(gPosition).getDefinition(),cardset.getLang_definitions());
		}
		else if(item.getTitle().equals("Zoom In")){
			MyGlobal.flashcard_font_size +=0.2f;
			// Re-setting the adapter rebuilds the pages at the new size, for example 1.0 to 1.2,
			// and the pager then returns to the same card.
			mPager.setAdapter(mPagerAdapter);
			mPager.setCurrentItem(gPosition);
		}
		else if(item.getTitle().equals("Zoom Out")){
			MyGlobal.flashcard_font_size -=0.2f;
			mPager.setAdapter(mPagerAdapter);
			mPager.setCurrentItem(gPosition);
		}
		else{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy() {
		// Both engines are stopped and shut down before the activity is torn down.
		if (tts1 != null) {
			tts1.stop();
			tts1.shutdown();
		}
		if (tts2 != null) {
			tts2.stop();
			tts2.shutdown();
		}
		super.onDestroy();
	}
	
	/**
	 * Speaks word1 with tts1 in locale1, then word2 with tts2 in locale2; a null locale skips that
	 * half, and an unavailable language shows a toast instead. The term is not restarted while
	 * tts1 is still talking, whereas the definition replaces whatever tts2 was saying.
	 */
	public void tts(String word1, String locale1, String word2, String locale2) {
		if (locale1 != null) {
			final Locale l1 = new Locale(locale1);
			int result = tts1.setLanguage(l1);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(context,
						"" + l1.getDisplayLanguage() + " is not supported",
						Toast.LENGTH_SHORT).show();
			} else {
				if (!tts1.isSpeaking()) {
					tts1.speak(word1, TextToSpeech.QUEUE_FLUSH, null);
				}
			}
		}
		
		if (locale2 != null) {
			final Locale l2 = new Locale(locale2);
			int result = tts2.setLanguage(l2);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(context,
						"" + l2.getDisplayLanguage() + " is not supported",
						Toast.LENGTH_SHORT).show();
			} else {
				
				tts2.speak(word2, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		if(!viewfavoriteCardmode){
			if(tts_supported){
				menu.add("Speak").setIcon(R.drawable.btn_speaker).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			
		}
		
		// Bookmark appears only for a real card with a nonzero id, and its icon reflects the
		// current mark.
		if(MyGlobal.viewingcardID!=0 && !list_terms.get(0).getTerm().equals(placeholderTerm)){
			if(MyGlobal.viewingCardIDMark==1){
				menu.add("Bookmark").setIcon(R.drawable.btn_favorite).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			else{
				menu.add("Bookmark").setIcon(R.drawable.btn_favoritel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
		// Zoom items sit in the overflow menu in every mode.
		menu.add("Zoom In").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.add("Zoom Out").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			return super.onCreateOptionsMenu(menu);
	          }


	@Override
	public void onInit(int status) {
				// Each engine calls this once, and after the first success the flag skips further
				// checks; it needs cardset, so bookmark mode never enables speech.
				if (!tts_supported && cardset!=null) {
					if (status == TextToSpeech.SUCCESS) {
						final Locale l1 = new Locale(cardset.getLang_terms());
						int result = tts1.setLanguage(l1);
						
						//First check if tts1 supported
						if (result == TextToSpeech.LANG_MISSING_DATA
								|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
							//Check tts2 by replacing result
							result = tts2.setLanguage(new Locale(cardset.getLang_definitions()));
							// The definition language is tried only when the term language is
							// missing or unsupported.
							if (result == TextToSpeech.LANG_MISSING_DATA
									|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
								//Neither tts1 nor tts2 are supported.
							}
							else{
								tts_supported = true;
								supportInvalidateOptionsMenu();
							}
						}
						else{
							tts_supported = true;
							supportInvalidateOptionsMenu();
						}
						
					}
				}
	}
}
