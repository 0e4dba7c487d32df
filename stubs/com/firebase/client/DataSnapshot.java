/*
 * Stand-in for the realtime database client's snapshot (com.firebase.client.DataSnapshot): the
 * name and value of one location of the in-memory database. See Query.
 */
package com.firebase.client;

public class DataSnapshot {

	private final String name;
	private final Object value;

	DataSnapshot(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public <T> T getValue(Class<T> type) {
		// Only casts; the real client converts stored data to the type.
		return type.cast(value);
	}
}
