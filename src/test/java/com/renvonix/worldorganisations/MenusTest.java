/*
 * Checks the options menu shared by four screens and the text of the three static pages. On each
 * screen the menu must have nine items. Help, about and more-apps start their activities, rating
 * and the four link items start view intents, and settings starts nothing.
 */
package com.renvonix.worldorganisations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void optionsMenuOpensHelpAboutMoreAppsAndTheLinksOnEveryScreenThatHasIt() {
		// Each screen gets the extras it reads when it opens: a category index, an acronym with
		// its type code, or a feed address that points at no file.
		Activity[] screens = { Screens.open(SecondActivity.class, new Intent()),
				Screens.open(OrgListActivity.class, new Intent().putExtra("value", 2)),
				Screens.open(MyThirdActivity.class, new Intent().putExtra("value", "NATO").putExtra("orgtypes", 503)),
				Screens.open(RSSActivity.class, new Intent().putExtra("NEWSURL", "file:///nonexistent").putExtra("value", 0)) };
		for (Activity screen : screens) {
			RoboMenu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals(9, menu.size());
			select(screen, menu, R.id.menu_help);
			Screens.started(screen, Help.class);
			select(screen, menu, R.id.menu_about);
			Screens.started(screen, About.class);
			select(screen, menu, R.id.menu_more);
			Screens.started(screen, Allapps.class);
			select(screen, menu, R.id.menu_rating);
			// The rating item opens the ratingurl string resource as a view intent.
			Intent rating = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, rating.getAction());
			assertEquals(screen.getString(R.string.ratingurl), rating.getDataString());
			for (int link : new int[] { R.id.menu_facebook, R.id.menu_twitter, R.id.menu_link, R.id.menu_google }) {
				select(screen, menu, link);
				assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
			}
			select(screen, menu, R.id.menu_settings);
			// Settings reports that it was handled but starts no activity.
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	private static void select(Activity screen, RoboMenu menu, int id) {
		// Every item checked must report that it was handled.
		assertTrue(screen.onOptionsItemSelected(menu.findItem(id)));
	}

	@Test
	public void helpAboutAndMoreAppsShowTheirText() {
		Class<?>[] screens = { Help.class, About.class, Allapps.class };
		int[] texts = { R.string.help_text, R.string.about_text, R.string.allapps_text };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			// The page text is expected as the first child of the layout root inside the content
			// frame.
			ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(screen.getString(texts[i]), ((TextView) page.getChildAt(0)).getText().toString());
		}
	}
}
