/*
 * Stand-in for the StartApp ad service's interstitial (com.startapp.android.publish.StartAppAd):
 * follows the activity's lifecycle calls and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
