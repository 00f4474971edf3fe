/*
 * Builds a four-column grid of twelve square swatches in code, so no layout resource is needed.
 * MyGlobal.fivedp sets all of its spacing.
 */
package com.mellatro.others;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;

/**
 * Pen colour chooser of the whiteboard. The current colour is marked; a tap gives the chosen
 * colour to the DrawView and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
	private static final int[] COLORS = new int[] { Color.GREEN, Color.WHITE, Color.BLACK, Color.RED, Color.BLUE,
			Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF8800, 0xFF8B4513, 0xFF800080 };

	public ColorPickerDialog(Context context, int initialColor, final DrawView drawView) {
		super(context);
		setTitle("Pick a color");
		GridLayout grid = new GridLayout(context);
		grid.setColumnCount(4);
		// Each swatch is ten times MyGlobal.fivedp on a side, with fivedp margins: 50 px squares
		// with 5 px gaps when fivedp is 5.
		int size = MyGlobal.fivedp * 10;
		for (final int c : COLORS) {
			TextView tv = new TextView(context);
			tv.setBackgroundColor(c);
			tv.setGravity(android.view.Gravity.CENTER);
			// Only an exact ARGB match gets the check mark, so an initial colour that is not in
			// COLORS leaves every swatch unmarked.
			if (c == initialColor) {
				tv.setText("\u2713");
				// The mark is black on the three light swatches and white on all the others, so it
				// stays visible against its background.
				tv.setTextColor(c == Color.WHITE || c == Color.YELLOW || c == Color.CYAN ? Color.BLACK : Color.WHITE);
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only strokes begun after this get the new colour, because DrawView copies
					// color into a stroke at ACTION_DOWN.
					drawView.setPenColor(c);
					dismiss();
				}
			});
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			params.setMargins(MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp);
			grid.addView(tv, params);
		}
		grid.setPadding(MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp);
		setContentView(grid);
	}
}
