/*
 * Tests the chat screen that the launcher's openchat button opens, and the local storage it writes
 * to. openChat registers a Google account, starts MainActivity, clicks the button and builds the
 * OpenMessaging screen from the intent that the click started. Messages from others are written
 * through CHAT into the in-memory database that every reference in the process shares. That
 * database calls its listeners on the writing thread, so a pushed message reaches the screen at
 * once, and lastRow only has to idle the looper before reading the list.
 */
package com.solvavex.openchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.renvonix.worldorganisations.MainActivity;
import com.renvonix.worldorganisations.R;
import com.renvonix.worldorganisations.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * The first two tests rely on the chat screen listening at this same "chat" location, so each
	 * push here adds a row on the screen.
	 */
	private static final Firebase CHAT = new Firebase("https://openchat-db.example/").child("chat");

	/**
	 * The account is added before the screen starts, because the title check expects the part of
	 * this name before the @.
	 */
	private static OpenMessaging openChat() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("jane.doe@gmail.com", "com.google"));
		// The launcher must start first: Screens.next reads the intent that the launcher started
		// last.
		MainActivity main = Screens.main();
		main.findViewById(R.id.openchat).performClick();
		return Screens.next(main, OpenMessaging.class);
	}

	/**
	 * Screens.rows is called only so that the main looper idles and the list lays out new rows;
	 * its texts are thrown away. The last laid-out child is the newest message while the list is
	 * scrolled to the end.
	 */
	private static TextView lastRow(ListView lv) {
		Screens.rows(lv, R.id.message_text);
		return (TextView) lv.getChildAt(lv.getChildCount() - 1).findViewById(R.id.message_text);
	}

	@Test
	public void chatSendsAsTheAccountNameShowsOthersAndOffersCopySaveAndShare() {
		OpenMessaging chat = openChat();
		assertEquals("You as jane.doe", chat.getTitle().toString());
		assertEquals("wait a sec to synch", ShadowToast.getTextOfLatestToast());
		ListView lv = chat.getListView();
		EditText input = (EditText) chat.findViewById(R.id.text);
		input.setText("Hello all");
		chat.findViewById(R.id.sendBtn).performClick();
		assertEquals("", input.getText().toString());
		TextView own = lastRow(lv);
		assertTrue(own.getText().toString().startsWith("Hello all\n"));
		assertEquals(R.drawable.bubble_green, shadowOf(own.getBackground()).getCreatedFromResId());
		assertEquals(Gravity.RIGHT, ((LinearLayout.LayoutParams) own.getLayoutParams()).gravity);
		// Own messages are stored with the author "true"; this matches
		// insertConversationData(text, true) in the storage test.
		List<Chat> kept = new LocalStorageHandler(chat).getAllConversationData();
		assertTrue(kept.get(0).getMessage().startsWith("Hello all\n"));
		assertEquals("true", kept.get(0).getAuthor());

		input.setText("By enter");
		// Only ACTION_DOWN is sent, so the screen must send on the key-down alone.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(lastRow(lv).getText().toString().startsWith("By enter\n"));

		CHAT.push().setValue(new Chat("Hi Jane", "bob"));
		TextView other = lastRow(lv);
		assertEquals("bob says : Hi Jane", other.getText().toString());
		assertEquals(R.drawable.bubble_yellow, shadowOf(other.getBackground()).getCreatedFromResId());
		assertEquals(Gravity.LEFT, ((LinearLayout.LayoutParams) other.getLayoutParams()).gravity);

		// Position and id are passed as 0; the long click must take the message from the view,
		// copy it and keep it for the context menu items below.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(lv.getChildCount() - 1), 0, 0);
		assertEquals("bob says : Hi Jane", Screens.clipboard(chat));
		chat.onContextItemSelected(new RoboMenuItem(R.id.save));
		chat.onContextItemSelected(new RoboMenuItem(R.id.menu_saveconverse));
		LocalStorageHandler storage = new LocalStorageHandler(chat);
		assertEquals("bob says : Hi Jane", storage.getAllSavedData().get(0).getMessage());
		// Index 2, because the two messages sent by this user take indexes 0 and 1.
		assertEquals("bob says : Hi Jane", storage.getAllConversationData().get(2).getMessage());
		chat.onContextItemSelected(new RoboMenuItem(R.id.menu_share));
		Intent chooser = shadowOf(chat).getNextStartedActivity();
		assertEquals("bob says : Hi Jane\nShared Via\n" + chat.getString(R.string.ratingurl),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adminPartShowsInRedAndTheListKeepsTheLastThirtyMessages() {
		OpenMessaging chat = openChat();
		ListView lv = chat.getListView();
		// The text from "Admin Says:" to the end gets a red foreground span; the check trims the
		// span's text first.
		CHAT.push().setValue(new Chat("Read the rules Admin Says: be kind", "bob"));
		TextView admin = lastRow(lv);
		Spanned text = (Spanned) admin.getText();
		assertTrue(text.toString().startsWith("bob says : Read the rules"));
		ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(Color.RED, red[0].getForegroundColor());
		assertEquals("Admin Says: be kind", text.subSequence(text.getSpanStart(red[0]), text.length()).toString().trim());

		// This pushes 31 messages, m0 to m30. With the admin message that makes 32, and a window
		// of 30 drops the two oldest, so item 0 is m1.
		for (int i = 0; i <= 30; i++) {
			CHAT.push().setValue(new Chat("m" + i, "bob"));
		}
		assertEquals(30, lv.getAdapter().getCount());
		assertEquals("m1", ((Chat) lv.getAdapter().getItem(0)).getMessage());
		assertEquals("bob says : m30", lastRow(lv).getText().toString());
	}

	@Test
	public void localStorageKeepsSavedMessagesAndTheConversation() {
		LocalStorageHandler storage = new LocalStorageHandler(RuntimeEnvironment.getApplication());
		assertTrue(storage.InsertData("first", true));
		assertTrue(storage.InsertData("second", false));
		assertTrue(storage.insertConversationData("mine", true));
		// getAllSavedData reports each row's id in the author field. The ids are collected so that
		// a row can be deleted by id.
		List<String> ids = new ArrayList<String>();
		for (Chat saved : storage.getAllSavedData()) {
			ids.add(saved.getAuthor());
		}
		assertEquals("true", storage.getAllSavedData2().get(0).getAuthor());
		// After this call, the first row of getAllSavedData2 reads "false" where it read "true"
		// before.
		storage.removeUpdateContent();
		assertEquals("false", storage.getAllSavedData2().get(0).getAuthor());
		storage.deleteMyData(Integer.parseInt(ids.get(0)));
		List<Chat> left = storage.getAllSavedData();
		assertEquals(1, left.size());
		assertEquals("second", left.get(0).getMessage());
		assertEquals(ids.get(1), left.get(0).getAuthor());
		// Deleting a saved row leaves the conversation data untouched.
		assertEquals("mine", storage.getAllConversationData().get(0).getMessage());
		assertEquals("true", storage.getAllConversationData().get(0).getAuthor());
	}
}
