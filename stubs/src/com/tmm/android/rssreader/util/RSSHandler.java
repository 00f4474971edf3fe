// Stand-in for the RSS reader's RSSHandler (outside code no registry serves): fetches an RSS feed
// and parses its items (title, link, pubDate, description) into Articles with SAX.
package com.tmm.android.rssreader.util;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RSSHandler extends DefaultHandler {

	private List<Article> articles;
	private Article current;
	private final StringBuilder text = new StringBuilder();

	/** The feed's items that carry a date; an empty list when the feed cannot be read. */
	public List<Article> getLatestArticles(String feedUrl) {
		articles = new ArrayList<Article>();
		try {
			InputStream in = new URL(feedUrl).openStream();
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(in, this);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articles;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("item"))
			current = new Article();
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (current == null)
			return;
		String value = text.toString().trim();
		if (qName.equals("title"))
			current.title = value;
		else if (qName.equals("description"))
			current.description = value;
		else if (qName.equals("pubDate"))
			current.pubDate = value;
		else if (qName.equals("link")) {
			try {
				current.url = new URL(value);
			} catch (Exception e) {
				current.url = null;
			}
		} else if (qName.equals("item")) {
			if (current.pubDate != null && current.url != null)
				articles.add(current);
			current = null;
		}
		text.setLength(0);
	}
}
