// Stand-in for the RSS reader's Article (outside code no registry serves): one item of an RSS feed.
package com.tmm.android.rssreader.util;

import java.net.URL;

public class Article {

	String title;
	String description;
	String pubDate;
	URL url;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public URL getUrl() {
		return url;
	}
}
