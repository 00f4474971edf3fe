/*
 * Shows the preferences defined in R.xml.setting, and whenever the screen finishes it launches
 * MainActivity first.
 */
package com.mellatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.mellatro.corequiz.R;

/**
 * Settings screen over the default preferences that ParentActivity.restore_static and the quiz
 * and flashcard screens read. The menu finishes MainActivity when it opens this screen, so
 * leaving it starts MainActivity again, which then picks up the new settings.
 */
public class SettingActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation; after recreation the framework has already restored
		// SettingFragment, and replacing it again would rebuild it.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).commit();
	}

	@Override
	public void finish() {
		// Overriding finish rather than the back key covers every path that closes the screen
		// through finish, back included.
		startActivity(new Intent(this, MainActivity.class));
		super.finish();
	}

	public static class SettingFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The framework stores each changed value in the default shared preferences.
			addPreferencesFromResource(R.xml.setting);
		}
	}
}
