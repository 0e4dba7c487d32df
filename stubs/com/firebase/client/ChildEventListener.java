/*
 * Stand-in for the realtime database client's child listener (com.firebase.client). See Query.
 */
package com.firebase.client;

/**
 * The real interface also has changed, moved and cancelled callbacks.
 */
public interface ChildEventListener {

	void onChildAdded(DataSnapshot snapshot, String previousChildName);

	void onChildRemoved(DataSnapshot snapshot);
}
