/*
 * Replacement for the RSS library's item element (com.sun.cnpi.rss). See RssParser.
 */
package com.sun.cnpi.rss.elements;

public class Item {

	private final String title;
	private final String description;
	private final String pubDate;

	public Item(String title, String description, String pubDate) {
		this.title = title;
		this.description = description;
		this.pubDate = pubDate;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPubDate() {
		return pubDate;
	}
}
