/*
 * Shows a subcategory name inside a RelativeLayout that sits in a LinearLayout row. The text takes
 * MainLeftFragment.text_color, gets fivedp margins on all sides, and the whole block is indented
 * 10 raw pixels from the left.
 */
package com.mellatro.listview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.fragment.MainLeftFragment;

public class CategoryChildAdapterView extends LinearLayout{
	/**
	 * Kept as fields after construction, though nothing in this class reads them again.
	 */
	RelativeLayout rl;
	Context mContext;
	public CategoryChildAdapterView(final Context context,String smallcategory) {
	    super(context);
	    mContext=context;
	    rl = new RelativeLayout(context);
	    
	    TextView tvText =  new TextView(context); 
	    tvText.setText(smallcategory);
	    tvText.setTextColor(MainLeftFragment.text_color);
	    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    Params.setMargins(MyGlobal.fivedp,MyGlobal.fivedp, MyGlobal.fivedp, MyGlobal.fivedp);
	    rl.addView(tvText,Params);
	    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    lParams.setMargins(10, 0, 0, 0);
	    addView(rl,lParams);
	}	
}
