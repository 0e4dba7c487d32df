/*
 * Replacement for the RSS library's parser (com.sun.cnpi.rss), which no registry serves: reads an
 * RSS 2.0 document from a URL with the platform's XML parser.
 */
package com.sun.cnpi.rss.parser;

import com.sun.cnpi.rss.elements.Channel;
import com.sun.cnpi.rss.elements.Item;
import com.sun.cnpi.rss.elements.Rss;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class RssParser {

	public Rss parse(URL url) throws Exception {
		InputStream in = url.openStream();
		try {
			NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("item");
			Channel channel = new Channel();
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				channel.getItems().add(new Item(text(item, "title"), text(item, "description"), text(item, "pubDate")));
			}
			return new Rss(channel);
		} finally {
			in.close();
		}
	}

	/** The text of the item's first child element of that name, or null when it has none. */
	private static String text(Element item, String name) {
		NodeList found = item.getElementsByTagName(name);
		return found.getLength() == 0 ? null : found.item(0).getTextContent();
	}
}
