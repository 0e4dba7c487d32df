/*
 * Replacement for the RSS library's channel element (com.sun.cnpi.rss). See RssParser.
 */
package com.sun.cnpi.rss.elements;

import java.util.ArrayList;
import java.util.Collection;

public class Channel {

	private final Collection<Item> items = new ArrayList<Item>();

	public Collection<Item> getItems() {
		return items;
	}
}
