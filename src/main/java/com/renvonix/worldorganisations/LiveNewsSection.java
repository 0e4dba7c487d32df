/*
 * Shows a menu of news-feed buttons and opens a feed reader activity for the one tapped, but only
 * when the device has a network connection. onCreate wires most buttons to the shared onClick
 * handler. That handler maps the tapped button's view id to a feed address and an integer, and
 * passes both to RSSActivity as extras. Two other buttons instead toggle a group of ten topic
 * buttons between shown and gone, so the group expands and collapses in place. Pressing back first
 * stops the static tts object held by MainActivity, if one exists.
 */
package com.renvonix.worldorganisations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LiveNewsSection extends Activity implements OnClickListener {
	/**
	 * Each button is looked up once in onCreate and kept for the activity's lifetime; the expand
	 * and collapse listeners read these fields to switch the group's visibility.
	 */
	Button unnews_Btn, whonews_Btn, ilonews_Btn, wtonews_Btn, itunews_Btn,
			wiponews_Btn, unicef_Btn, faonews_Btn, imonews_Btn, unaffairs_Btn,
			unhealth_Btn, unlaw_Btn, unhuman_Btn, unhumanitarian_Btn,
			unenvironment_Btn, unculture_Btn, uneconomic_Btn, unwomen_Btn,
			unpeace_Btn, unnewsnone_Btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content has
		// been set throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.livenewsactivity);

			// This button is not pointed at onClick here, since its id has no case in the switch;
			// its own listener is attached further down, after the ad request.
			unnews_Btn = (Button) findViewById(R.id.unnews);
		unnewsnone_Btn = (Button) findViewById(R.id.unnewsnone);
		// This registration is replaced below by the collapse listener, because a View keeps only
		// one click listener, so taps on this button never reach onClick.
		unnewsnone_Btn.setOnClickListener(this);
		ilonews_Btn = (Button) findViewById(R.id.ilonews);
		ilonews_Btn.setOnClickListener(this);
		whonews_Btn = (Button) findViewById(R.id.whonews);
		whonews_Btn.setOnClickListener(this);
		wtonews_Btn = (Button) findViewById(R.id.wtonews);
		wtonews_Btn.setOnClickListener(this);
		wiponews_Btn = (Button) findViewById(R.id.wiponews);
		wiponews_Btn.setOnClickListener(this);
		imonews_Btn = (Button) findViewById(R.id.imonews);
		imonews_Btn.setOnClickListener(this);
		itunews_Btn = (Button) findViewById(R.id.itunews);
		itunews_Btn.setOnClickListener(this);
		faonews_Btn = (Button) findViewById(R.id.faonews);
		faonews_Btn.setOnClickListener(this);
		unicef_Btn = (Button) findViewById(R.id.unicefnews);
		unicef_Btn.setOnClickListener(this);

		unhealth_Btn = (Button) findViewById(R.id.unhealth);
		unhealth_Btn.setOnClickListener(this);
		unaffairs_Btn = (Button) findViewById(R.id.unaffairs);
		unaffairs_Btn.setOnClickListener(this);
		unlaw_Btn = (Button) findViewById(R.id.unlaw);
		unlaw_Btn.setOnClickListener(this);
		unhuman_Btn = (Button) findViewById(R.id.unhuman);
		unhuman_Btn.setOnClickListener(this);
		unhumanitarian_Btn = (Button) findViewById(R.id.unhumanitarian);
		unhumanitarian_Btn.setOnClickListener(this);
		unenvironment_Btn = (Button) findViewById(R.id.unenvironment);
		unenvironment_Btn.setOnClickListener(this);
		unculture_Btn = (Button) findViewById(R.id.unculture);
		unculture_Btn.setOnClickListener(this);
		uneconomic_Btn = (Button) findViewById(R.id.uned);
		uneconomic_Btn.setOnClickListener(this);
		unwomen_Btn = (Button) findViewById(R.id.unwomen);
		unwomen_Btn.setOnClickListener(this);
		unpeace_Btn = (Button) findViewById(R.id.unpeace);
		unpeace_Btn.setOnClickListener(this);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

			// Expands the topic group: hides this button and shows the ten topic buttons plus the
			// collapse button; GONE also frees the hidden button's layout space.
			unnews_Btn.setOnClickListener(new OnClickListener() {
	
				public void onClick(View v) {
					unnews_Btn.setVisibility(View.GONE);
					unaffairs_Btn.setVisibility(View.VISIBLE);
					unhealth_Btn.setVisibility(View.VISIBLE);
					unculture_Btn.setVisibility(View.VISIBLE);
					uneconomic_Btn.setVisibility(View.VISIBLE);
					unenvironment_Btn.setVisibility(View.VISIBLE);
					unhuman_Btn.setVisibility(View.VISIBLE);
					unhumanitarian_Btn.setVisibility(View.VISIBLE);
					unlaw_Btn.setVisibility(View.VISIBLE);
					unnewsnone_Btn.setVisibility(View.VISIBLE);
					unpeace_Btn.setVisibility(View.VISIBLE);
					unwomen_Btn.setVisibility(View.VISIBLE);
	
				}
			});
	
			// Exact inverse of the expand listener: it restores the expand button and hides
			// everything that listener showed, including this collapse button itself.
			unnewsnone_Btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					unnews_Btn.setVisibility(View.VISIBLE);
					unaffairs_Btn.setVisibility(View.GONE);
					unhealth_Btn.setVisibility(View.GONE);
					unculture_Btn.setVisibility(View.GONE);
					uneconomic_Btn.setVisibility(View.GONE);
					unenvironment_Btn.setVisibility(View.GONE);
					unhuman_Btn.setVisibility(View.GONE);
					unhumanitarian_Btn.setVisibility(View.GONE);
					unlaw_Btn.setVisibility(View.GONE);
					unnewsnone_Btn.setVisibility(View.GONE);
					unpeace_Btn.setVisibility(View.GONE);
					unwomen_Btn.setVisibility(View.GONE);
				}
			});
	}
	@Override
		public void onBackPressed() {
			// tts is a static field on MainActivity and may be null if it was never created, so it
			// is checked before stopping playback that was started elsewhere, ahead of the normal
			// back handling.
			if (MainActivity.tts != null) {
				MainActivity.tts.stop();
			}
			super.onBackPressed();
		}
	/**
	 * Connectivity is checked first; when offline, no Intent is created and only a long toast is
	 * shown.
	 */
	public void onClick(View v) {
		if (isOnline()) 
		{
		// The target activity receives two extras: NEWSURL, the feed address, and value, an
		// integer that differs per feed (0 through 17 across the eighteen cases). For example,
		// tapping the health button sends the health feed address with value 9.
		Intent in = new Intent(this, RSSActivity.class);
		// An id with no matching case, such as the expand or collapse button's, falls through the
		// switch and starts no activity.
		switch (v.getId()) {
		// The ten topic cases use values 8 to 17 in the order listed here; the single-organisation
		// cases below share values 0 to 7.
		case R.id.unaffairs:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_unaffairs.asp");
			in.putExtra("value", 8);
			startActivity(in);
			break;
		case R.id.unhealth:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_health.asp");
			in.putExtra("value", 9);
			startActivity(in);
			break;
		case R.id.unlaw:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_law.asp");
			in.putExtra("value", 10);
			startActivity(in);
			break;
		case R.id.unhuman:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_humanrights.asp");
			in.putExtra("value", 11);
			startActivity(in);
			break;
		case R.id.unhumanitarian:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_humanitarian.asp");
			in.putExtra("value", 12);
			startActivity(in);
			break;
		case R.id.unenvironment:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_environment.asp");
			in.putExtra("value", 13);
			startActivity(in);
			break;
		case R.id.unculture:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_edculture.asp");
			in.putExtra("value", 14);
			startActivity(in);
			break;
		case R.id.uned:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_econdev.asp");
			in.putExtra("value", 15);
			startActivity(in);
			break;
		case R.id.unwomen:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_wcp.asp");
			in.putExtra("value", 16);
			startActivity(in);
			break;
		case R.id.unpeace:
			in.putExtra("NEWSURL", "http://www.un.org/apps/news/rss/rss_peacesecurity.asp");
			in.putExtra("value", 17);
			startActivity(in);
			break;
		case R.id.whonews:
			in.putExtra("NEWSURL", "http://www.who.int/mediacentre/multimedia/podcasts/all/rss.xml");
			in.putExtra("value", 1);
			startActivity(in);
			break;
		case R.id.wtonews:
			in.putExtra("NEWSURL", "http://www.wto.org/library/rss/latest_news_e.xml");
			in.putExtra("value", 2);
			startActivity(in);
			break;
		case R.id.itunews:
			in.putExtra("NEWSURL",
					"http://newslog.itu.int/archives/category/general-news/feed");
			in.putExtra("value", 4);
			startActivity(in);
			break;
		case R.id.ilonews:
			in.putExtra("NEWSURL",
					"http://www.ilo.org/global/rss-feeds/news/lang--en/index.htm");
			in.putExtra("value", 0);
			startActivity(in);
			break;
		case R.id.imonews:
			in.putExtra("NEWSURL",
					"http://www.imo.org/MediaCentre/Multimedia/AudioPodcast/Feeds/audiopodcast.xml");
			in.putExtra("value", 6);
			startActivity(in);
			break;
		case R.id.faonews:
			in.putExtra("NEWSURL",
					"http://www.fao.org/news/en/?no_cache=1&feed_id=16872&type=334");
			in.putExtra("value", 5);
			startActivity(in);
			break;
		case R.id.wiponews:
			in.putExtra("NEWSURL", "http://www.wipo.int/pressroom/en/rss.xml");
			in.putExtra("value", 3);
			startActivity(in);
			break;

		case R.id.unicefnews:
			in.putExtra("NEWSURL", "http://www.unicef.org/rss/unicef_news.xml");
			in.putExtra("value", 7);
			startActivity(in);
			break;
		}
}
		else
			Toast.makeText(getApplicationContext(), "No internet Connection", Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns true only when an active network exists and reports itself connected;
	 * getActiveNetworkInfo returns null when there is no default network, and the null check turns
	 * that case into false. The call needs the network-state permission in the app manifest.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	}
