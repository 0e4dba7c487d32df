/*
 * Stand-in for the realtime database client's reference (com.firebase.client.Firebase): a location
 * in the in-memory database that Query keeps. See Query.
 */
package com.firebase.client;

public class Firebase extends Query {

	private static long pushes;

	public Firebase(String url) {
		super(url.endsWith("/") ? url.substring(0, url.length() - 1) : url, 0);
	}

	public Firebase child(String name) {
		return new Firebase(path + "/" + name);
	}

	/** A new child location whose key sorts after every key pushed before it. */
	public Firebase push() {
		// Counter keys; real ones mix time and random characters.
		return child(String.format("-K%012d", ++pushes));
	}

	public void setValue(Object value) {
		write(path, value);
	}

	public Firebase getRoot() {
		int end = path.indexOf('/', path.indexOf("//") + 2);
		return end < 0 ? this : new Firebase(path.substring(0, end));
	}
}
