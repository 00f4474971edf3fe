/*
 * Shows a web page whose address comes from the "link" extra, or, when the "Pro" extra is true, an
 * inline HTML page suggesting ways to avoid ads. Built-in zoom controls are turned on in both
 * cases.
 */
package com.mellatro.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.view.MenuItem;
import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;

public class WebViewActivity extends ParentActivity{
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		webView = (WebView) findViewById(R.id.webView1);
		if(getIntent().getStringExtra("link")!=null){
    		webView.loadUrl(getIntent().getStringExtra("link"));
    	}
		
		// This page replaces any link loaded above; MyGlobal.hasPro adds a Pro-version option
		// whose store link is built from end_name, and both versions show the Search keyword.
		if(getIntent().getBooleanExtra("Pro",false)){
			String display="";
			if(MyGlobal.hasPro){
				display = "<p><div align='center'><h1><font color='#499ff3'>Hate Ads?</font></h1> -------------- "+
				"<p><font color='#499ff3'><h2><font color='#499ff3'>Option 1: Buy Pro version</font></h2> <a href='market://details?id=com.mellatro."+MyGlobal.end_name+"pro'><img src='file:///android_asset/pro200.png'/></a>"+
				"<p><h2><font color='#499ff3'>Option 2: Download free Quizworld app, and search data by using \"" + MyGlobal.Search +"\" as keyword</font></h2> <a href='market://details?id=com.mellatro.quizworld'><img src='file:///android_asset/icon200.png'/></a></div>";
			}
			else{
				display = "<p><div align='center'><h1><font color='#499ff3'>Hate Ads?</font></h1> -------------- "+
						"<p><h2><font color='#499ff3'>Download free Quizworld app, and search data by using \"" + MyGlobal.Search +"\" as keyword</font></h2> <a href='market://details?id=com.mellatro.quizworld'><img src='file:///android_asset/icon200.png'/></a></div>";
			}
			
			 
			webView.loadDataWithBaseURL("file:///android_asset/", display, "text/html", "utf8", "");
		}
		
		//Them control de co the zoom anh len
		webView.getSettings().setBuiltInZoomControls(true);
	}
	  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String itemtitle = item.getTitle().toString();
		// Bookmark takes no action here; only an item with an empty title closes the page.
		if (itemtitle.equals("Bookmark")) {
			} 
		else if(itemtitle.equals("")){
			finish();
			
		}
		return super.onOptionsItemSelected(item);
	}
		 
}
