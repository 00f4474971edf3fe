/*
 * Builds one row of the right-hand menu in code: an icon and a bold white label placed side by
 * side and centered vertically.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellatro.others.RightMenuItem;

public class MenuAdapterView extends LinearLayout{

	int ArrayIndex;
	Context context1;
	public MenuAdapterView(Context context,RightMenuItem rightmenuitem) {
		super(context);
		context1 = context;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
	            LayoutParams.MATCH_PARENT,
	            LayoutParams.MATCH_PARENT);
		//Add icon
		ImageView imicon = new ImageView(context);
		imicon.setImageResource(rightmenuitem.getIcon());
		// Zero widths with weights 1 and 2 split the row's free width by weight, so the icon gets
		// about one third and the label two thirds; for example, 300 px gives roughly 100 px and
		// 200 px.
		Params = new LinearLayout.LayoutParams(
	            0,
	            LayoutParams.MATCH_PARENT);
		// The 15 px top and bottom margins shrink the icon within the row's height.
		Params.setMargins(0, 15, 0, 15);
		Params.weight = 1.0f;
		addView(imicon, Params);
		
		TextView tvText = new TextView(context);
		tvText.setText(rightmenuitem.getName());
		tvText.setTypeface(null, Typeface.BOLD);
		tvText.setTextColor(Color.WHITE);
		tvText.setGravity(Gravity.CENTER_VERTICAL);
		Params = new LinearLayout.LayoutParams(
	            0,
	            LayoutParams.MATCH_PARENT);
		Params.setMargins(3, 0, 0, 0);
		Params.weight = 2.0f;
		this.addView(tvText, Params);
		
	}

	
	
}
