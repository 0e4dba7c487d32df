package com.renvonix.worldorganisations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the tests: starting screens as the app does and reading what they show. */
public final class Screens {

	/** Starts the app at its launcher, which sets up the speech every screen uses. */
	public static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the app, then the given screen with the given intent. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// The launcher must run first: it sets up MainActivity.tts, which spoken() reads.
		main();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the activity started last, checked to open the given screen. */
	public static Intent started(Activity from, Class<?> type) {
		// Each started intent is handed out once; with none, this is null and the next line
		// throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the screen that the activity opened last, with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** Runs the main thread's pending work until the condition holds, waiting for other threads. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 25 ms, about five seconds.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// Runs work posted during the last sleep before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** Lets the screen draw its pending frames, then gives the text of each row the list shows. */
	public static List<String> rows(ListView list, int textId) {
		// Advancing a second runs delayed posts too; only laid-out child rows are read, not every
		// adapter item.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return rows;
	}

	public static String spoken() {
		return shadowOf(MainActivity.tts).getLastSpokenText();
	}

	public static String clipboard(Context context) {
		// getText is null when nothing was copied, ending in a NullPointerException.
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}
}
