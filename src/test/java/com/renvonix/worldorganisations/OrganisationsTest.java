/*
 * Walks through the organisations section: the category screen, the acronym list with its prefix
 * search, and the detail screen. Category buttons pass their index, 0 to 4, as value. A tapped
 * list row passes its acronym and a type code of 501 plus the category index. The detail screen
 * shows seven fields, speaks one on tap, and copies or shares one through the context menu.
 */
package com.renvonix.worldorganisations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrganisationsTest {

	@Test
	public void categoriesSpeakAndOpenTheirListAndBackGoesHome() {
		MainActivity main = Screens.main();
		main.findViewById(R.id.organisations).performClick();
		SecondActivity second = Screens.next(main, SecondActivity.class);
		int[] buttons = { R.id.unorg, R.id.financial, R.id.political, R.id.sportsorg, R.id.otherorg };
		// Button order matches the category index, which becomes the value extra.
		for (int value = 0; value < buttons.length; value++) {
			second.findViewById(buttons[value]).performClick();
			assertEquals(value, Screens.started(second, OrgListActivity.class).getIntExtra("value", -1));
		}
		// Each tap also speaks the category name, so the last one heard is the fifth category's.
		assertEquals("Other Organisations", Screens.spoken());
		// Back goes home with EXIT set and only the clear-top flag.
		second.onBackPressed();
		Intent home = Screens.started(second, MainActivity.class);
		assertTrue(home.getBooleanExtra("EXIT", false));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void listShowsTheCategorysAcronymsAndATapOpensTheDetails() {
		OrgListActivity list = Screens.open(OrgListActivity.class, new Intent().putExtra("value", 1));
		// value 1 picks the financial table and its title.
		assertEquals("Financial Organisations", ((TextView) list.findViewById(R.id.mytitle)).getText().toString());
		ListView lv = list.getListView();
		List<String> rows = Screens.rows(lv, R.id.orgs);
		// Rows keep the table's order; only the first four are checked.
		assertEquals(Arrays.asList("IMF", "IBRD", "IDA", "IFC"), rows.subList(0, 4));
		lv.performItemClick(lv.getChildAt(3), 3, 3);
		Intent details = Screens.started(list, MyThirdActivity.class);
		assertEquals("IFC", details.getStringExtra("value"));
		// 502 is 501 plus category index 1.
		assertEquals(502, details.getIntExtra("orgtypes", 0));
	}

	@Test
	public void searchKeepsTheAcronymsStartingWithTheTypedTextAndATapStillOpensTheTappedOne() throws Exception {
		OrgListActivity list = Screens.open(OrgListActivity.class, new Intent().putExtra("value", 0));
		ListView lv = list.getListView();
		((EditText) list.findViewById(R.id.myedittext)).setText("UNI");
		Screens.waitFor(() -> lv.getAdapter().getCount() == 2);
		List<String> rows = Screens.rows(lv, R.id.orgs);
		assertEquals(Arrays.asList("UNICEF", "UNIDO"), rows);
		// The tap opens the row at position 1 of the filtered list, not the row at that position
		// in the full list.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertEquals("UNIDO", Screens.started(list, MyThirdActivity.class).getStringExtra("value"));
		((EditText) list.findViewById(R.id.myedittext)).setText("");
		// Clearing the filter restores all 20 rows of the table.
		Screens.waitFor(() -> lv.getAdapter().getCount() == 20);
	}

	@Test
	public void detailsShowTheSevenFieldsWithCommasSpeakOnTapAndCopyOnLongPress() {
		MyThirdActivity details = Screens.open(MyThirdActivity.class,
				new Intent().putExtra("value", "UNESCO").putExtra("orgtypes", 501));
		// Field order matches the seven expected values below.
		int[] fields = { R.id.acronym, R.id.agency, R.id.headquarters, R.id.head, R.id.country, R.id.established,
				R.id.description };
		// The name and the description contain commas and a semicolon, which must appear exactly
		// as shown.
		String[] shown = { "UNESCO", "United Nations Educational, Scientific and Cultural Organization", "Paris",
				"Director-General", "France", "1945",
				"Promotes peace through international cooperation in education, the sciences and culture; keeps the World Heritage List." };
		for (int i = 0; i < fields.length; i++) {
			assertEquals(shown[i], ((TextView) details.findViewById(fields[i])).getText().toString());
		}
		details.findViewById(R.id.agency).performClick();
		assertEquals(shown[1], Screens.spoken());
		// A long press makes the field the context menu target; copy and share then act on it.
		details.findViewById(R.id.headquarters).performLongClick();
		details.onContextItemSelected(new RoboMenuItem(R.id.menu_copy));
		assertEquals("Paris", Screens.clipboard(details));
		details.onContextItemSelected(new RoboMenuItem(R.id.menu_share));
		Intent chooser = shadowOf(details).getNextStartedActivity();
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the field, a blank line, a "Shared Via-" line and the rating URL
		// string.
		assertEquals("Paris\n\nShared Via-\n" + details.getString(R.string.ratingurl), shared);
	}
}
