/*
 * Shows the full record of one organisation picked in the list screen. It reads an acronym and a
 * category code from the starting Intent, loads the matching record through MyDBManager, turns
 * each stored *** back into a comma, and fills seven text views. A tap on any of those views
 * speaks its text through the speech engine shared with MainActivity. A long press stores the
 * view's text in copytext and then opens a context menu whose share and copy items use that stored
 * text. Back press stops any speech still playing.
 */
package com.renvonix.worldorganisations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.database.classes.MyDBManager;
import com.database.classes.OrgList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity is the click and long-click listener for all seven text views, and both handlers
 * treat every view the same way by casting it to TextView.
 */
public class MyThirdActivity extends Activity implements OnLongClickListener, OnClickListener {

	/**
	 * These strings hold the display-ready values after the *** replacement. copytext is set only
	 * by onLongClick and read only by the context menu items, so it always holds the last
	 * long-pressed text.
	 */
	String acronyms, agency, headquarters, head, country, established, description, copytext;
	TextView agencytext, headquarterstext, headtext, countrytext, establishedtext, descriptiontext;
	TextView acronymtext;
	OrgList orglist;
	
	@SuppressLint("DefaultLocale") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.orglayout);
        
        // The banner ad is loaded once per creation with a default request built here.
        AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();		
		adView.loadAd(adRequest);
		
        MyDBManager mDBM = new MyDBManager(getApplicationContext());
        acronymtext = (TextView) findViewById(R.id.acronym);
        // Each view gets both listeners: a short tap speaks the text, and a long press captures it
        // before the context menu opens.
        acronymtext.setOnLongClickListener(this);
        acronymtext.setOnClickListener(this);
        
        agencytext = (TextView) findViewById(R.id.agency);
        agencytext.setOnLongClickListener(this);
        agencytext.setOnClickListener(this);
        
        headquarterstext = (TextView) findViewById(R.id.headquarters);
        headquarterstext.setOnLongClickListener(this);
        headquarterstext.setOnClickListener(this);
        
        headtext = (TextView) findViewById(R.id.head);
        headtext.setOnLongClickListener(this);
        headtext.setOnClickListener(this);
        
        countrytext = (TextView) findViewById(R.id.country);
        countrytext.setOnLongClickListener(this);
        countrytext.setOnClickListener(this);
        
        establishedtext = (TextView) findViewById(R.id.established);
        establishedtext.setOnLongClickListener(this);
        establishedtext.setOnClickListener(this);
        
        descriptiontext = (TextView) findViewById(R.id.description);
        descriptiontext.setOnLongClickListener(this);
        descriptiontext.setOnClickListener(this);
        
        // value is the acronym text sent by OrgListActivity, and orgtypes is the code 501 to 505
        // it sends with it; 999 is the fallback when the extra is absent.
        String value =getIntent().getStringExtra("value");
        int orgtypes =getIntent().getIntExtra("orgtypes",999);
       	// The code picks the table name passed to GetAllOrgList, with the acronym as the lookup
       	// key; for example, 503 reads from political. Only codes 501 to 505 load a record.
       	switch(orgtypes)
        {
        case 501:
        	orglist = mDBM.GetAllOrgList("unorg", value);
        	break;
        case 502:
        	orglist = mDBM.GetAllOrgList("financialorg", value);
        	break;
        case 503:
        	orglist = mDBM.GetAllOrgList("political", value);
        	break;
        case 504:
        	orglist = mDBM.GetAllOrgList("sportsorg", value);
        	break;
        case 505:
        	orglist = mDBM.GetAllOrgList("otherorg", value);
        	break;
        default:
        	break;
        }
       	
       	// stored values use *** where a comma is shown
       	acronyms = orglist.getAcronyms();
		// replace changes every occurrence of the marker, so a stored A***B***C becomes A,B,C. The
		// contains check only skips the call when no marker is present.
		if(acronyms.contains("***"))
			{
			acronyms = acronyms.replace("***", ",");
			}
		
		agency = orglist.getAgency();
		if(agency.contains("***"))
			{
			agency = agency.replace("***", ",");
			}
		
		headquarters = orglist.getHeadquarters();
		if(headquarters.contains("***"))
			{
			headquarters = headquarters.replace("***", ",");
			}
		
		head = orglist.getHead();
		if(head.contains("***"))
			{
			head = head.replace("***", ",");
			}
		
		country = orglist.getCountry();
		if(country.contains("***"))
			{
			country = country.replace("***", ",");
			}
		
		established = orglist.getEstablished();
		if(established.contains("***"))
			{
			established = established.replace("***", ",");
			}
		
		description = orglist.getDescription();
		if(description.contains("***"))
			{
			description = description.replace("***", ",");
			}
		
        
        acronymtext.setText(acronyms);
        // registerForContextMenu makes a long press on this view open the share menu. It pairs
        // with onLongClick, which runs first and sets copytext.
        registerForContextMenu(acronymtext);
		agencytext.setText(agency);
		registerForContextMenu(agencytext);
		headquarterstext.setText(headquarters);
		registerForContextMenu(headquarterstext);
		headtext.setText(head);
		registerForContextMenu(headtext);
		countrytext.setText(country);
		registerForContextMenu(countrytext);
		establishedtext.setText(established);
		registerForContextMenu(establishedtext);
		descriptiontext.setText(description);
		registerForContextMenu(descriptiontext);
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
	{
		// Every registered view gets the same R.menu.share items, so the chosen item alone decides
		// the action, and the text comes from copytext rather than from v.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.share, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
		@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case R.id.menu_share:
			// A null copytext becomes the text "null", so sharing before any long press does not
			// throw. For example, "WHO" becomes "WHO\n\nShared Via-\n" followed by the rating URL.
			String shareBody = copytext+"\n\n"+"Shared Via-"+"\n"+getResources().getString(R.string.ratingurl);
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");//"text/plain"MIME type
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The chooser is titled with the same shareBody text that is being shared.
				startActivity(Intent.createChooser(sharingIntent,shareBody));
			break;
		case R.id.menu_copy:
			// This is the older android.text.ClipboardManager, whose setText replaces the
			// clipboard contents with plain text.
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboardManager.setText(copytext);
			Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// tts is a static field owned by MainActivity. The null check covers an engine that was
		// never created, and stopping it here keeps speech started by onClick from running on
		// after this screen closes.
		if (MainActivity.tts != null) {
			MainActivity.tts.stop();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Help, about and more apps open activities of this app, rating opens the address stored
		// in R.string.ratingurl, and the four social entries open fixed web pages. Settings does
		// nothing but is still reported as handled, and unknown ids go to the superclass.
		switch(item.getItemId())
		{
		case R.id.menu_help:
			Intent inter = new Intent(this, Help.class);
			startActivity(inter);
			break;
		case R.id.menu_settings:
			break;
		case R.id.menu_about:
			Intent in = new Intent(this, About.class);
				startActivity(in);
			break;
		case R.id.menu_rating:
			Intent rating = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ratingurl)));
				startActivity(rating);
			break;
		case R.id.menu_more:
			Intent inters = new Intent(this, Allapps.class);
  			startActivity(inters);
			break;
		case R.id.menu_facebook:
				Intent face = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000000"));
  			startActivity(face);
			break;
		case R.id.menu_twitter:
			Intent twit = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExamplePage"));
  			startActivity(twit);
			break;
		case R.id.menu_link:
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lnkd.in/EXAMPLE"));
  			startActivity(link);
			break;
		case R.id.menu_google:
			Intent goog = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/100000000000000000000/about"));
  			startActivity(goog);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed, so the framework goes on to show the
		// context menu. copytext is already set by then, which the share and copy items rely on.
		copytext = ((TextView) v).getText().toString();
		return false;
	}

	@Override
	public void onClick(View v) {
		// The spoken text is exactly what the view shows, so commas restored from *** are read as
		// shown.
		String say = ((TextView) v).getText().toString();
		MainActivity.speakOut(say);
	}

}
