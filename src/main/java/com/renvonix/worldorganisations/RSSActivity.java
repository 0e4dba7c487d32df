/*
 * Shows one news feed as a searchable list. onCreate reads the feed address and a category number
 * from the launching intent, sets the header title from that number, and starts HeavyWorker, which
 * parses the feed off the UI thread with readRSSDocument and appends the rows to the list adapter
 * when it finishes. A tap speaks a row aloud through MainActivity.speakOut. A long press stores
 * the row's text in copytext, copies it to the clipboard and then opens a context menu whose
 * share, copy and save actions all use that stored text. Typing in the search box filters the
 * shown rows.
 */
package com.renvonix.worldorganisations;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solvavex.openchat.LocalStorageHandler;
import com.startapp.android.publish.StartAppAd;
import com.sun.cnpi.rss.elements.Item;
import com.sun.cnpi.rss.elements.Rss;
import com.sun.cnpi.rss.parser.RssParser;
import com.sun.cnpi.rss.parser.RssParserFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class RSSActivity extends ListActivity {

	/**
	 * Feed address from the "NEWSURL" extra, used by readRSSDocument on the worker thread; a
	 * missing extra makes the URL constructor throw there, which ends in the load failure toast.
	 */
	String url;
	/**
	 * Category number from the "value" extra; 999 when the extra is absent, which skips the switch
	 * and leaves the title and hint as the layout defines them.
	 */
	int value;
	ArrayList<Spanned> news;
	/**
	 * Text of the row last long-pressed; null until the first long press, and every context menu
	 * action uses whatever it holds at that moment.
	 */
	String copytext;
	EditText inputSearch;
	TextView mytitle_tv;
	ArrayAdapter<String> adapter;
	private ListView lv;
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mythirdactivity);
		mytitle_tv = (TextView) findViewById(R.id.mytitle);
		inputSearch = (EditText) findViewById(R.id.myedittext);
		
		url = getIntent().getStringExtra("NEWSURL");
		value = getIntent().getIntExtra("value", 999);
		news = new ArrayList<Spanned>();
		// The fetch starts before the adapter exists. Its items are added through the adapter
		// built on the news list below, once loading ends.
		new HeavyWorker(this).execute();
		
		
		// Values 0 to 17 each pick their own title string, and all of them set the same search
		// hint; any other number, such as 18, matches no case and changes nothing. Example: value
		// 2 sets the title to R.string.wtonews.
		if (value != 999) {
			switch (value) {
			case 0:
				mytitle_tv.setText(R.string.ilonews);
				inputSearch.setHint(R.string.banksearch);
				break;
			case 1:
				mytitle_tv.setText(R.string.whonews);
				inputSearch.setHint(R.string.banksearch);
				break;
			case 2:
				mytitle_tv.setText(R.string.wtonews);
				inputSearch.setHint(R.string.banksearch);
				break;
			case 3:
				mytitle_tv.setText(R.string.wiponews);
				inputSearch.setHint(R.string.banksearch);
				break;
			case 4:
				mytitle_tv.setText(R.string.itunews);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 5:
				mytitle_tv.setText(R.string.faonews);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 6:
				mytitle_tv.setText(R.string.imonews);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 7:
				mytitle_tv.setText(R.string.unicefnews);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 8:
				mytitle_tv.setText(R.string.unaffairs);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 9:
				mytitle_tv.setText(R.string.unhealth);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 10:
				mytitle_tv.setText(R.string.unlaw);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 11:
				mytitle_tv.setText(R.string.unhuman);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 12:
				mytitle_tv.setText(R.string.unhumanitarian);
				inputSearch.setHint(R.string.banksearch);
				break;
			case 13:
				mytitle_tv.setText(R.string.unenvironment);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 14:
				mytitle_tv.setText(R.string.unculture);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 15:
				mytitle_tv.setText(R.string.uned);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
			case 16:
				mytitle_tv.setText(R.string.unwomen);
				inputSearch.setHint(R.string.banksearch);
				break;
				
			case 17:
				mytitle_tv.setText(R.string.unpeace);
				inputSearch.setHint(R.string.banksearch);
				break;	
				
				
							
			
			}
		}
		
		lv = getListView();
		
		// The adapter wraps news directly; the items that readRSSDocument returns are added
		// through it once loading ends.
		final ArrayAdapter<Spanned> adp = new ArrayAdapter<Spanned>(RSSActivity.this,R.layout.list_item,R.id.label,news);
		lv.setAdapter(adp);
		lv.setFastScrollEnabled(true);
			
		// Registering the list lets a long press open the context menu once the long-click
		// listener below declines the event.
		registerForContextMenu(lv);

		
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The position is taken from the adapter, whose shown rows follow the search filter.
				MainActivity.speakOut(parent.getItemAtPosition(position).toString()); 
	
			}
			
		});
		
		lv.setOnItemLongClickListener(new OnItemLongClickListener(){

			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				
				// The label TextView is read, so copytext holds the row as displayed, with its
				// HTML already rendered, not the raw markup.
				TextView item = (TextView) view.findViewById(R.id.label); //get the value from clicked list
				copytext = item.getText().toString(); //get clicked item text
				
				ClipboardManager copydata = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				copydata.setText(copytext);

				Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
			
				// Returning false leaves the long press unconsumed, so the list goes on to open
				// the registered context menu; copytext is set before that so the menu's actions
				// act on this row.
				return false;
				
			}
			
		});
		
		inputSearch.addTextChangedListener(new TextWatcher() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// ArrayAdapter's filter keeps rows whose lowercased text starts with the typed
				// text or has a space-separated word that does; clearing the box shows all rows
				// again.
				adp.getFilter().filter(s);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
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
		// Stops speech still playing from a tapped row so it does not continue after leaving; tts
		// is checked because it may not have been created.
		if(MainActivity.tts!=null)
		MainActivity.tts.stop();
		super.onBackPressed();
	
	}
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true for every listed id, including menu_settings, which does nothing;
        // only unknown ids are passed to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
           case R.id.menu_settings:
                
                break;
            case R.id.menu_help:
            	Intent inter = new Intent(RSSActivity.this,Help.class);  
        		startActivity(inter);
        		
                break;
            case R.id.menu_about:
            	Intent in = new Intent(RSSActivity.this,About.class);  
        		startActivity(in);
            			
                break;
            case R.id.menu_rating:
                
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ratingurl))));
                break;
            case R.id.menu_more:
            	Intent inters = new Intent(RSSActivity.this,Allapps.class);  
        		startActivity(inters);
        		
                break;
            	
            case R.id.menu_facebook:
               	
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/pages/sample-page")));
                break;
           	
            case R.id.menu_twitter:
               	
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/samplepage")));
                break;
           	
            case R.id.menu_link:
               	
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/sample")));
                break;
            case R.id.menu_google:
               	
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.example/sample-profile/about")));
                break;
                
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
    
    /**
     * Loads the feed behind a progress dialog: onPreExecute shows the dialog, doInBackground
     * parses the feed, and onPostExecute dismisses the dialog and either appends the rows to the
     * list adapter or shows a failure toast.
     */
    public class HeavyWorker extends AsyncTask<Void, Integer, Object> {
    	
    	 int progress_status;
    	  private ProgressDialog progressDialog;
    	  private Context targetCtx;
    	
    	  /**
    	   * The dialog is only built here; it appears when onPreExecute runs on execute().
    	   */
    	  public HeavyWorker(Context context) {
    		  
    		    this.targetCtx = context;
    		    
    		    progressDialog = new ProgressDialog(targetCtx);

    		    progressDialog.setCancelable(false);
    		    progressDialog.setMessage("Retrieving data...\n \n It will take some time for slow data connections");
    		    progressDialog.setTitle("Please wait");
    		    // This later call is the one in effect, so the back key can close the dialog;
    		    // loading carries on and its rows are still added.
    		    progressDialog.setCancelable(true);
    		    progressDialog.setIndeterminate(true);
    		  }
    	  
    	  
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object result) {
        	
            //close the progress dialog
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                //dismiss the dialog
                progressDialog.dismiss();
              }
            }
            // result is null only when doInBackground caught an exception, and the cast below
            // holds because the only other return is readRSSDocument's list. An empty feed gives
            // an empty list, which adds no rows and shows no toast.
            if (result != null) {
            	((ArrayAdapter<Spanned>) lv.getAdapter()).addAll((ArrayList<Spanned>) result);
            } else {
            	Toast.makeText(getApplicationContext(), "News could not be loaded", Toast.LENGTH_LONG).show();
            }
            
            
        }
       
        /**
         * This runs on a worker thread and hands the parsed items to onPostExecute, so news is
         * only changed on the UI thread.
         */
        protected Object doInBackground(Void... params) {
        	 
        	// Any failure, whether a missing or malformed address, a network error or a parse
        	// error, is printed and turned into a null result.
        	try{
        		
      			//parse RSS
      			return readRSSDocument(url);
      			
      			}
      			catch(Exception e){
      				
      				e.printStackTrace();
      				
      			}
		
			return null;
        	
        }
        
        
      ProgressBar progressBar = new ProgressBar(getApplicationContext());
        @Override
        protected void onProgressUpdate(Integer... values) {
        	
            super.onProgressUpdate(values);
            progressBar.setProgress(values[0]);
            
        }
 
        
        protected void onPreExecute() {
        
            //indicate status progress
            progressDialog.show();
        }
        
    
}
    
    /**
     * Parses the feed at url and returns one HTML-formatted entry per item: the title in red,
     * then the description, then the publication date, separated by blank lines. A missing part
     * is left empty.
     */
    public ArrayList<Spanned> readRSSDocument(String url) throws Exception
	  {	    
	    // Parsing from a URL reads the feed over the network on the calling thread, so this method
	    // is called from doInBackground rather than the UI thread.
	    RssParser parser = RssParserFactory.createDefault();
	    Rss rssf = parser.parse(new URL(url));
	    ArrayList<Spanned> lines = new ArrayList<Spanned>();

	    //iterate through the items within the channel 
	    Collection items = rssf.getChannel().getItems();
	    
	    // A channel whose item collection is null or empty yields an empty list, not null.
	    if(items != null && !items.isEmpty()) {
	    for( Iterator i = items.iterator() ; i.hasNext() ;  )
	    {
	    	Item item = (Item) i.next();
	    	// Null entries are skipped. Example: title "Budget", no description and date "Mon"
	    	// give the markup of a red "Budget" followed by four line breaks and then "Mon".
	    	if (item != null)
	        lines.add(Html.fromHtml("<font color=\"#FF0000\">"+Objects.toString(item.getTitle(), "")+"</font>"+"<br>"+"<br>"
	        					   +Objects.toString(item.getDescription(), "")
	        					   +"<br>"+"<br>"+Objects.toString(item.getPubDate(), "")));
	    	
	       
	      System.out.println();
	      
	    }
     }
	     
	    return lines;
	  }
    
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    
    	// The same savedata menu is inflated for any registered view, and here only the list is
    	// registered.
    	getMenuInflater().inflate(R.menu.savedata, menu);
    	super.onCreateContextMenu(menu, v, menuInfo);
   	
    }
   
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	
    	switch (item.getItemId()) {
        case R.id.menu_share:
        	// Example: copytext "Hello" gives "Hello", a "Shared Via" line and the ratingurl
        	// string, each on its own line; the same text is also used as the chooser title.
        	String shareBody = copytext + "\n" +"Shared Via"+"\n"+getResources().getString(R.string.ratingurl);
        	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        	sharingIntent.setType("text/plain");
        	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        	startActivity(Intent.createChooser(sharingIntent, shareBody));
            // Handle share
            break;
        case R.id.menu_copy:
        	ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        	clipboardManager.setText(copytext);
		
        	Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
            // Handle copy
            break;
        case R.id.save:
        	// A new LocalStorageHandler is created on each save, and copytext is stored through
        	// InsertData with false as the second argument.
        	LocalStorageHandler mDbHelper = new LocalStorageHandler(getApplicationContext());
        	//save data 
        	mDbHelper.InsertData(copytext,false);
        	
            // Handle save
            break;
      
        }
        // Every case, handled or not, falls through to return the superclass result.
        return super.onContextItemSelected(item);
    } 
    
    
    @Override
	public void onResume()
	{
		// This call the onResume() of the Activity class
		super.onResume();
		// The ad object is told of the resume after the activity's own, keeping it in step with
		// the activity lifecycle.
		startAppAd.onResume();
	}

	@Override
	public void onPause()
	{
		// This call the onPause() of the Activity class
		super.onPause();
		// The ad object is paused along with the activity, matching the resume call above.
		startAppAd.onPause();
	}

}
