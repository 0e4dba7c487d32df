/*
 * Stand-in for the realtime database client (com.firebase.client): the database server can't be
 * had here, so this keeps the database in memory, shared by every reference in this process.
 * Values are stored by their full path; listeners are told of each change on the caller's thread.
 */
package com.firebase.client;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Query {

	static final TreeMap<String, Object> DATA = new TreeMap<String, Object>();
	private static final List<Object[]> LISTENERS = new ArrayList<Object[]>();

	final String path;
	private final int limit;

	Query(String path, int limit) {
		this.path = path;
		this.limit = limit;
	}

	/** A query on the last n children of this location. */
	public Query limit(int n) {
		return new Query(path, n);
	}

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		LISTENERS.add(new Object[] { this, listener });
		listener.onDataChange(snapshot(path));
		return listener;
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		LISTENERS.add(new Object[] { this, listener });
		String previous = null;
		for (String name : children()) {
			listener.onChildAdded(snapshot(path + "/" + name), previous);
			previous = name;
		}
		return listener;
	}

	public void removeEventListener(Object listener) {
		for (int i = LISTENERS.size() - 1; i >= 0; i--) {
			if (LISTENERS.get(i)[1] == listener) {
				LISTENERS.remove(i);
			}
		}
	}

	/** Names of the children in key order, the last "limit" of them when a limit is set. */
	List<String> children() {
		List<String> names = new ArrayList<String>();
		String prefix = path + "/";
		for (String key : DATA.tailMap(prefix).keySet()) {
			if (!key.startsWith(prefix)) {
				break;
			}
			String name = key.substring(prefix.length()).split("/")[0];
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		return limit > 0 && names.size() > limit ? names.subList(names.size() - limit, names.size()) : names;
	}

	static DataSnapshot snapshot(String path) {
		// Gives only the value written at exactly this path, and .info/connected always true; the
		// real client gathers the subtree and reports the live connection.
		Object value = path.endsWith("/.info/connected") ? Boolean.TRUE : DATA.get(path);
		return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value);
	}

	/** Stores value at path, then tells the listeners whose location or window it changed. */
	static void write(String path, Object value) {
		Object[][] listeners = LISTENERS.toArray(new Object[0][]);
		List<List<String>> before = new ArrayList<List<String>>();
		for (Object[] entry : listeners) {
			before.add(new ArrayList<String>(((Query) entry[0]).children()));
		}
		DATA.put(path, value);
		for (int i = 0; i < listeners.length; i++) {
			Query query = (Query) listeners[i][0];
			if (listeners[i][1] instanceof ValueEventListener) {
				if ((path + "/").startsWith(query.path + "/")) {
					((ValueEventListener) listeners[i][1]).onDataChange(snapshot(query.path));
				}
				continue;
			}
			ChildEventListener listener = (ChildEventListener) listeners[i][1];
			List<String> after = query.children();
			for (String name : before.get(i)) {
				if (!after.contains(name)) {
					listener.onChildRemoved(snapshot(query.path + "/" + name));
				}
			}
			for (int k = 0; k < after.size(); k++) {
				if (!before.get(i).contains(after.get(k))) {
					listener.onChildAdded(snapshot(query.path + "/" + after.get(k)), k == 0 ? null : after.get(k - 1));
				}
			}
		}
	}
}
