/*
 * Wraps UserActivity with a row Kind fixed at construction and two free text slots.
 */
package com.mellatro.entity_display;

import com.mellatro.entity.UserActivity;

/**
 * A profile row. Kind: 0 activity, 1 heading, 2 avatar, 3 name, 4 living in, 5 about, 6 score.
 */
public class MUserActivity extends UserActivity {
	public int Kind;
	public String TextDisplay1;
	public String TextDisplay2;

	public MUserActivity(int kind) {
		Kind = kind;
	}
}
