package com.solvavex.openchat;

/**
 * One chat message as it is pushed to the realtime database's "chat" list and kept locally.
 */
public class Chat {

	private String message;
	private String author;

	/**
	 * message also holds saved news rows, which the news test reads back through getMessage.
	 */
	public Chat(String message, String author) {
		this.message = message;
		this.author = author;
	}

	public String getMessage() {
		return message;
	}

	public String getAuthor() {
		return author;
	}
}
