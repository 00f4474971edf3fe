/*
 * Shows a category group header from an MCategory's name as bold white text. The text gets fivedp
 * margins and is centred vertically inside the RelativeLayout, so its position follows whatever
 * height the row is given.
 */
package com.mellatro.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.entity_display.MCategory;

public class CategoryGroupAdapterView extends RelativeLayout{
	public CategoryGroupAdapterView(final Context context,MCategory  category) {
	    super(context);
	    TextView tvText =  new TextView(context);
	    tvText.setText(category.getName());
	    tvText.setTypeface(null,Typeface.BOLD);
	    tvText.setTextColor(Color.WHITE);
	    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    Params.setMargins(MyGlobal.fivedp,MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp);
	    Params.addRule(RelativeLayout.CENTER_VERTICAL);
	    addView(tvText,Params);
	}
}
