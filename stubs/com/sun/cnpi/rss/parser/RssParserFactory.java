/*
 * Replacement for the RSS library's parser factory (com.sun.cnpi.rss), which no registry serves.
 */
package com.sun.cnpi.rss.parser;

public class RssParserFactory {

	public static RssParser createDefault() {
		return new RssParser();
	}
}
