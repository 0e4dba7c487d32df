/*
 * Keeps two parallel lists, models and keys, of the same length and order, so a child's index in
 * keys is its row position. The listener registered in the constructor updates both lists on add
 * and remove events and then calls notifyDataSetChanged. getView inflates the given layout only
 * when no view is recycled and hands that row's model to the subclass's populateView. cleanup
 * detaches the listener and empties both lists.
 */
package com.solvavex.openchat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over the children of a realtime database query. It follows the children as they
 * are added and removed, keeps them in the query's order and redraws the list on each change.
 */
public abstract class FirebaseListAdapter<T> extends BaseAdapter {

	private Query ref;
	private Class<T> modelClass;
	private int layout;
	private Activity activity;
	private List<T> models = new ArrayList<T>();
	private List<String> keys = new ArrayList<String>();
	private ChildEventListener listener;

	public FirebaseListAdapter(Query ref, Class<T> modelClass, int layout, Activity activity) {
		this.ref = ref;
		this.modelClass = modelClass;
		this.layout = layout;
		this.activity = activity;
		listener = ref.addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
				// A new child goes right after previousChildName, and null means it comes first.
				// For example, with keys [a, b] and previous name a, the index is 1, so the child
				// sits between a and b.
				int index = previousChildName == null ? 0 : keys.indexOf(previousChildName) + 1;
				models.add(index, snapshot.getValue(FirebaseListAdapter.this.modelClass));
				keys.add(index, snapshot.getName());
				notifyDataSetChanged();
			}

			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
				int index = keys.indexOf(snapshot.getName());
				// Removing at the same index from both lists keeps keys and models aligned.
				keys.remove(index);
				models.remove(index);
				notifyDataSetChanged();
			}
		});
	}

	public void cleanup() {
		ref.removeEventListener(listener);
		models.clear();
		keys.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(layout, parent, false);
		}
		populateView(view, models.get(position));
		return view;
	}

	protected abstract void populateView(View view, T model);
}
