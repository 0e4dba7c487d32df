/*
 * Replacement for the RSS library's document element (com.sun.cnpi.rss). See RssParser.
 */
package com.sun.cnpi.rss.elements;

public class Rss {

	private final Channel channel;

	public Rss(Channel channel) {
		this.channel = channel;
	}

	public Channel getChannel() {
		return channel;
	}
}
