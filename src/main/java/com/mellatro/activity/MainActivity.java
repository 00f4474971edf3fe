/*
 * Sets up the home screen as a three-page ViewPager with partial-width side panels around a centre
 * page, and fills MyGlobal settings that other code reads. onCreate rebuilds the offline database
 * once per preference key and derives screen scale and size flags from the display in dp.
 * onWindowFocusChanged later measures a view width and the chenhlech height gap, which the
 * landscape branches of onCreate subtract. The back key returns to the centre page before offering
 * an exit dialog.
 */
package com.mellatro.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.fragment.MainCenterFragment;
import com.mellatro.fragment.MainLeftFragment;
import com.mellatro.fragment.MainRightFragment;
import com.mellatro.others.AppDialog;
import com.mellatro.quizworld.R;

public class MainActivity extends ParentActivity {
	Context context;
	public ViewPager mPager;
	public ScreenSlidePagerAdapter mPagerAdapter;
	public Fragment[] fragments = new Fragment[3];
	/**
	 * Display height minus the content view height, set in onWindowFocusChanged; it holds Java's
	 * default 0 until that method first runs.
	 */
	private int chenhlech;

	private boolean first = true;

	protected void onCreate(Bundle savedInstanceState) {
		main = true;
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Quizworld");
		context = this;
		MyGlobal.end_name = "quizworld";
		MyGlobal.show_airpush = false;
		MyGlobal.show_admob = false;
		MyGlobal.PHIENBAN = "PHIENBAN_4";
		// The database is rebuilt only while the preference named by MyGlobal.PHIENBAN is false,
		// and the flag is then committed as true, so the rebuild runs once per key value.
		if (preferences.getBoolean(MyGlobal.PHIENBAN, false) == false) {
			OfflineData.create_db_file(this);
			preferences_edit = preferences.edit();
			preferences_edit.putBoolean(MyGlobal.PHIENBAN, true);
			preferences_edit.commit();
		}
		MyGlobal.admin_mode = false;
		if (MyGlobal.fullscreen)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main_activity_layout);
		MyGlobal.quizlet_key = "YOUR_QUIZLET_CLIENT_ID";
		MyGlobal.appengine = "http://app-backend.example";
		MyGlobal.images_url = "http://app-backend.example/images";
		MyGlobal.mp3_url = "http://app-backend.example/mp3/";

		mPager = (ViewPager) findViewById(R.id.pager);
		fragments[0] = new MainLeftFragment();
		fragments[1] = new MainCenterFragment();
		fragments[2] = new MainRightFragment();

		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(1);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int h = display.getHeight(); // deprecated
		int w = display.getWidth();

		float deltaw = 0;
		// Scale grows by half the excess over 360 dp on the shorter side: a 600 dp wide portrait
		// screen gives (600-360)/360*0.5 ≈ 0.33, so ScreenScale becomes 1.33; at 360 dp or less
		// deltaw is not above 0 and the scale stays 1.
		if (w < h) {
			deltaw = (convertPixelsToDp(w) - 360) / 360 * 0.5f;
			MyGlobal.screen_landscape = false;
		} else {
			deltaw = (convertPixelsToDp(h - chenhlech) - 360)
					/ 360 * 0.5f;
			MyGlobal.screen_landscape = true;
		}

		MyGlobal.ScreenScale = 1f;
		if (deltaw > 0) {
			MyGlobal.ScreenScale = 1 + deltaw;
		}

		// Small means the shorter side is at most 400 dp; a square display (w == h) passes neither
		// test, so it is never marked small.
		boolean s1 = (w < h && convertPixelsToDp(w) <= 400);
		boolean s2 = (w > h && convertPixelsToDp(h - chenhlech) <= 400);
		if (s1 | s2) {
			MyGlobal.screen_small = true;
		} else
			MyGlobal.screen_small = false;
	}

	public float convertPixelsToDp(float px) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi/160 gives pixels per dp, so 1080 px at 480 dpi converts to 360 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The width of imtest1 is read at the first focus change, after layout, and only once per
		// activity instance.
		if (first) {
			ImageView imtest1 = (ImageView) findViewById(com.mellatro.corequiz.R.id.imtest1);
		
			MyGlobal.dimension64 = imtest1.getWidth();
			preferences_edit.putInt("dimension64", MyGlobal.dimension64);
			first = false;
		}
		View content = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		int height_without = content.getHeight();

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight(); // deprecated 	
		chenhlech = height - height_without;
		super.onWindowFocusChanged(hasFocus);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// Back from a side page moves to the centre page; on the centre page it shows the exit
			// dialog and consumes the key.
			if ((mPager.getCurrentItem() != 1)) {
				mPager.setCurrentItem(1);
				return false;
			} else {
				AppDialog pd = new AppDialog(context);
				pd.showDialogExitApp();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public String[] screen_list = { "Categories", "Search", "Menu", };

		@Override
		public float getPageWidth(int position) {
			// Side pages take a third of the pager width in landscape and half in portrait, while
			// the centre page keeps the base adapter's full width. Only position 0 refreshes the
			// orientation flag, so position 2 reuses its last value.
			if (position == 0 || position == 2) {
				if (position == 0) {
					WindowManager wm = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();

					int h = display.getHeight(); // deprecated
					int w = display.getWidth();
					if (w < h) {
						MyGlobal.screen_landscape = false;
					} else {
						MyGlobal.screen_landscape = true;
					}
				}
				return MyGlobal.screen_landscape ? 0.33f : 0.5f;
			} else {
				return super.getPageWidth(position);
			}

		}

		@Override
		public Fragment getItem(int position) {
			// Returns the fragments built in onCreate instead of creating new ones; any position
			// other than 0 or 1 maps to the third fragment.
			return position == 0 ? fragments[0]
					: position == 1 ? fragments[1]
							: fragments[2];
		}

		@Override
		public int getCount() {
			return screen_list.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return screen_list[position];
		}
	}

}
