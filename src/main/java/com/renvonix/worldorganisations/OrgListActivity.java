/*
 * Lists the acronyms of one organisation category and lets the user narrow the list and open an
 * entry. The int extra value, 0 to 4, picks three things: the title, the table read by
 * MyDBManager.GetAllAcronymsList, and the code 501 to 505 that a row click passes to
 * MyThirdActivity along with the row's text. Typing in the search box filters the adapter built
 * for that category. The options menu matches the detail screen's, back press stops shared speech,
 * and StartAppAd is told about each resume and pause.
 */
package com.renvonix.worldorganisations;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.database.classes.MyDBManager;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

/**
 * ListActivity supplies the list through getListView, which needs the content layout to hold a
 * ListView with the id ListActivity expects.
 */
public class OrgListActivity extends ListActivity {

	/**
	 * myadp is assigned only inside the category switch, and the search watcher filters through
	 * it.
	 */
	ArrayAdapter<String> myadp;
	ArrayList<String> list;
	TextView mytitle_tv;
	EditText inputSearch;
	String copytext;
	private ListView lv;
	/**
	 * StartAppAd is built with this activity during field initialisation, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@SuppressLint("DefaultLocale") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mythirdactivity);
        
        MyDBManager mDBM = new MyDBManager(getApplicationContext());
        
        mytitle_tv = (TextView) findViewById(R.id.mytitle);
        inputSearch = (EditText) findViewById(R.id.myedittext);
        // Every category shows the same hint from R.string.banksearch.
        inputSearch.setHint(R.string.banksearch);
        
        lv = getListView();
        
        // 999 marks an absent extra; in that case no list is loaded and no click listener is set.
        int value = getIntent().getIntExtra("value",999);
        if(value != 999)
        {
        switch(value)
        {
        // The cases differ only in title, table name and the orgtypes code. For example, case 2
        // shows R.string.political, lists rows from political and sends 503 on click.
        case 0:
        	mytitle_tv.setText(R.string.unorg);
        	list = mDBM.GetAllAcronymsList("unorg");
	        
    		// Each row is inflated from orglistlayout, and the adapter writes the string into that
    		// row's R.id.orgs TextView.
    		myadp = new ArrayAdapter<String>(getApplicationContext(), R.layout.orglistlayout, R.id.orgs, list);
    		lv.setAdapter(myadp);
    		
    		lv.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				Intent in = new Intent(OrgListActivity.this, MyThirdActivity.class);
    				// The acronym is read from the clicked row's view, not from list at position.
    				// After filtering, position counts within the filtered list, but the view text
    				// still matches what the user tapped.
    				in.putExtra("value", ((TextView) view.findViewById(R.id.orgs)).getText().toString());
    				in.putExtra("orgtypes", 501);
    				startActivity(in);
    			}
    		});
        	break;
        case 1:
        	mytitle_tv.setText(R.string.financialorg);
        	list = mDBM.GetAllAcronymsList("financialorg");
	        
    		myadp = new ArrayAdapter<String>(getApplicationContext(), R.layout.orglistlayout, R.id.orgs, list);
    		lv.setAdapter(myadp);
    		
    		lv.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				Intent in = new Intent(OrgListActivity.this, MyThirdActivity.class);
    				in.putExtra("value", ((TextView) view.findViewById(R.id.orgs)).getText().toString());
    				in.putExtra("orgtypes", 502);
    				startActivity(in);
    			}
    		});
        	break;
        case 2:
        	mytitle_tv.setText(R.string.political);
        	list = mDBM.GetAllAcronymsList("political");
	        
    		myadp = new ArrayAdapter<String>(getApplicationContext(), R.layout.orglistlayout, R.id.orgs, list);
    		lv.setAdapter(myadp);
    		
    		lv.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				Intent in = new Intent(OrgListActivity.this, MyThirdActivity.class);
    				in.putExtra("value", ((TextView) view.findViewById(R.id.orgs)).getText().toString());
    				in.putExtra("orgtypes", 503);
    				startActivity(in);
    			}
    		});
        	break;
        case 3:
        	mytitle_tv.setText(R.string.sportsorg);
        	list = mDBM.GetAllAcronymsList("sportsorg");
	        
    		myadp = new ArrayAdapter<String>(getApplicationContext(), R.layout.orglistlayout, R.id.orgs, list);
    		lv.setAdapter(myadp);
    		
    		lv.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				Intent in = new Intent(OrgListActivity.this, MyThirdActivity.class);
    				in.putExtra("value", ((TextView) view.findViewById(R.id.orgs)).getText().toString());
    				in.putExtra("orgtypes", 504);
    				startActivity(in);
    			}
    		});
        	break;
        case 4:
        	mytitle_tv.setText(R.string.otherorg);
        	list = mDBM.GetAllAcronymsList("otherorg");
	        
    		myadp = new ArrayAdapter<String>(getApplicationContext(), R.layout.orglistlayout, R.id.orgs, list);
    		lv.setAdapter(myadp);
    		
    		lv.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				Intent in = new Intent(OrgListActivity.this, MyThirdActivity.class);
    				in.putExtra("value", ((TextView) view.findViewById(R.id.orgs)).getText().toString());
    				in.putExtra("orgtypes", 505);
    				startActivity(in);
    			}
    		});
        	break;
        default:
        	break;
        
        }
        }
      
        // This looks up the same search box that was found above, before the listener is attached.
        inputSearch = (EditText) findViewById(R.id.myedittext);
	    inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// ArrayAdapter's default filter runs off the main thread and keeps the items whose
				// lowercased text, or any space-separated word in it, starts with the lowercased
				// input. For example, typing "ba" keeps "World Bank". An empty input restores the
				// full list.
				myadp.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
	    });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// This is the same shared tts stop as in MyThirdActivity, so speech started elsewhere ends
		// when the user leaves this list.
		if (MainActivity.tts != null) {
			MainActivity.tts.stop();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The entries and targets match MyThirdActivity's options menu; settings is handled as a
		// no-op and unknown ids go to the superclass.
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
	public void onResume() {
		super.onResume();
		// Forwarding onResume and onPause after the superclass calls lets StartAppAd follow this
		// activity's lifecycle.
		startAppAd.onResume();
	}	

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

}
