/*
 * Stand-in for the realtime database client's value listener (com.firebase.client). See Query.
 */
package com.firebase.client;

public interface ValueEventListener {

	void onDataChange(DataSnapshot snapshot);

	void onCancelled();
}
