/*
 * Checks that each of the five main-menu buttons, in turn, starts its own section, and that
 * speakOut speaks through the engine MainActivity set up.
 */
package com.renvonix.worldorganisations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.renvonix.quiztest.Quizmain;
import com.solvavex.openchat.OpenMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsSectionAndSpeechIsSetUp() {
		// Gives the test device a Google-type account before any section is opened.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("jane.doe@gmail.com", "com.google"));
		MainActivity main = Screens.main();
		int[] buttons = { R.id.organisations, R.id.livenews, R.id.quiz, R.id.gamezone, R.id.openchat };
		Class<?>[] screens = { SecondActivity.class, LiveNewsSection.class, Quizmain.class, GameActivity.class,
				OpenMessaging.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Screens.next(main, screens[i].asSubclass(Activity.class));
		}
		// speakOut depends on the MainActivity created above, because the engine is the static
		// field set in its onCreate.
		MainActivity.speakOut("World Organisations");
		assertEquals("World Organisations", Screens.spoken());
	}
}
