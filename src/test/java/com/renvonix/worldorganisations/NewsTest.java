/*
 * Covers the live news screens. It checks LiveNewsSection's expandable UN topic buttons and its
 * offline check. It checks RSSActivity loading a feed from a local HTTP server and then listing,
 * speaking, copying, saving and filtering the items.
 */
package com.renvonix.worldorganisations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvavex.openchat.LocalStorageHandler;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Two items; the second description is escaped markup, which the reader must show with the
	 * tags removed as "New figures out."
	 */
	private static final String FEED = "<rss version=\"2.0\"><channel><title>WHO</title>"
			+ "<item><title>Measles cases fall</title><description>Vaccination works.</description>"
			+ "<pubDate>Mon, 07 Dec 2026 10:00:00 GMT</pubDate></item>"
			+ "<item><title>Malaria report</title><description>New &lt;b&gt;figures&lt;/b&gt; out.</description>"
			+ "<pubDate>Tue, 08 Dec 2026 09:00:00 GMT</pubDate></item></channel></rss>";

	/**
	 * The ten topic buttons that stay hidden until the UN button expands them.
	 */
	private static final int[] UN_TOPICS = { R.id.unaffairs, R.id.unhealth, R.id.unlaw, R.id.unhuman,
			R.id.unhumanitarian, R.id.unenvironment, R.id.unculture, R.id.uned, R.id.unwomen, R.id.unpeace };

	@Test
	public void unButtonExpandsTheTopicsAndFeedButtonsOpenTheReader() {
		MainActivity main = Screens.main();
		main.findViewById(R.id.livenews).performClick();
		LiveNewsSection news = Screens.next(main, LiveNewsSection.class);
		assertEquals(View.GONE, news.findViewById(R.id.unhealth).getVisibility());
		news.findViewById(R.id.unnews).performClick();
		for (int id : UN_TOPICS) {
			assertEquals(View.VISIBLE, news.findViewById(id).getVisibility());
		}
		news.findViewById(R.id.unhealth).performClick();
		Intent reader = Screens.started(news, RSSActivity.class);
		// Each feed button passes its feed address as NEWSURL and a source index as value; the
		// health topic uses 9.
		assertEquals("http://www.un.org/apps/news/rss/rss_health.asp", reader.getStringExtra("NEWSURL"));
		assertEquals(9, reader.getIntExtra("value", -1));
		// The collapse button hides the topics again and leaves the UN button showing.
		news.findViewById(R.id.unnewsnone).performClick();
		for (int id : UN_TOPICS) {
			assertEquals(View.GONE, news.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, news.findViewById(R.id.unnews).getVisibility());
		news.findViewById(R.id.whonews).performClick();
		assertEquals(1, Screens.started(news, RSSActivity.class).getIntExtra("value", -1));
	}

	@Test
	public void offlineAFeedButtonOnlyToastsNoInternet() {
		LiveNewsSection news = Screens.open(LiveNewsSection.class, new Intent());
		// With no active network, the screen treats the device as offline.
		shadowOf((ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		news.findViewById(R.id.wtonews).performClick();
		assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void readerListsTheFeedsItemsAndSpeaksCopiesSavesAndFilters() throws Exception {
		// The server holds its response until the latch is released, so the filter can be typed
		// while the download is still running.
		CountDownLatch published = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed", exchange -> {
			try {
				published.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = FEED.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		RSSActivity reader = Screens.open(RSSActivity.class, new Intent().putExtra("value", 1)
				.putExtra("NEWSURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed"));
		ListView lv = reader.getListView();
		assertEquals(0, Screens.rows(lv, R.id.label).size());
		EditText search = (EditText) reader.findViewById(R.id.myedittext);
		// A filter typed before the items arrive; it is cleared later to bring back the full list.
		search.setText("malaria");
		published.countDown();
		assertEquals("WHO News", ((TextView) reader.findViewById(R.id.mytitle)).getText().toString());
		// Waits for the loading dialog to close, which marks the end of the download.
		Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		server.stop(0);
		// Clearing the filter must bring back both items.
		search.setText("");
		Screens.waitFor(() -> lv.getAdapter().getCount() == 2);
		List<String> rows = Screens.rows(lv, R.id.label);
		assertEquals(2, rows.size());
		// Each row is the title, description and date separated by blank lines.
		assertEquals("Measles cases fall\n\nVaccination works.\n\nMon, 07 Dec 2026 10:00:00 GMT", rows.get(0));
		assertEquals("Malaria report\n\nNew figures out.\n\nTue, 08 Dec 2026 09:00:00 GMT", rows.get(1));

		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		assertEquals(rows.get(0), Screens.clipboard(reader));
		// The save item carries no menu info, so it acts on the row long-pressed just before.
		reader.onContextItemSelected(new RoboMenuItem(R.id.save));
		assertTrue(new LocalStorageHandler(reader).getAllSavedData().stream()
				.anyMatch(chat -> chat.getMessage().equals(rows.get(0))));

		search.setText("malaria");
		// The filter ignores case: "malaria" keeps only the item whose title starts with a capital
		// M.
		Screens.waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals(rows.subList(1, 2), Screens.rows(lv, R.id.label));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		// A tap speaks the whole row text.
		assertEquals(rows.get(1), Screens.spoken());
	}
}
