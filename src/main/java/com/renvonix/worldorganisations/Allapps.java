/*
 * Shows the more-apps page; the screen only sets its layout and has no other logic.
 */
package com.renvonix.worldorganisations;

import android.app.Activity;
import android.os.Bundle;

public class Allapps extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allapps);
	}
}
