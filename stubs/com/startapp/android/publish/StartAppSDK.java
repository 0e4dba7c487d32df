/*
 * Stand-in for the StartApp ad service's set-up (com.startapp.android.publish.StartAppSDK): does
 * nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId) {
	}
}
