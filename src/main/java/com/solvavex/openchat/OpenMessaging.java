/*
 * Runs a chat screen backed by the "chat" node of a Firebase database. onCreate wires the text
 * field and send button to sendMessage, which pushes a timestamped Chat to Firebase and also
 * stores the text in the local conversation table. onStart builds a ChatListAdapter over the last
 * 30 messages, keeps the list scrolled to the newest one and listens to the connection state;
 * onStop removes that listener and cleans up the adapter, so the two must stay paired. A long
 * press puts a row's text into copytext, and the context menu then copies, saves, saves as
 * conversation or shares that same text.
 */
package com.solvavex.openchat;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.renvonix.worldorganisations.R;
import com.startapp.android.publish.StartAppAd;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OpenMessaging extends ListActivity {



    private static final String FIREBASE_URL =
            "https://openchat-db.example/";
    private ValueEventListener connectedListener;
    private ChatListAdapter chatListAdapter;
    private StartAppAd startAppAd = new StartAppAd(this);
    ListView listView;
    private Firebase ref;
    EditText sendMessageET;
    Button sendBtn;
  /**
   * copytext is shared state: the long-click handler sets it and the context menu actions read it.
   */
  String name,openChatuserName,copytext;
  SharedPreferences prefs;
  public final int CATEGORY_ID = 0;
  Dialog dialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messaging_activity);
        sendMessageET = (EditText)findViewById(R.id.text);
      
	    // onStart and onStop reach the root's .info/connected through this reference, so it must
	    // be set before onStart runs.
	    ref = new Firebase(FIREBASE_URL).child("chat");
	    
	    sendMessageET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		        // A hardware Enter arrives as IME_NULL with a key event; acting only on
		        // ACTION_DOWN keeps one press from sending twice on down and up.
		        if (actionId == EditorInfo.IME_NULL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
		        	sendMessage();
		            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
		        } 
		        
		        // Every editor action is reported as handled.
		        return true;
		    }
		});
	    
	    // Must run before onStart, which passes openChatuserName to the adapter so it can tell the
	    // user's own messages apart.
	    setupUsername(false);
	    
	    sendBtn = (Button)findViewById(R.id.sendBtn);
	    
	    sendBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 sendMessage();
			         InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}

			});
    }

    @SuppressLint("SimpleDateFormat")
	private void sendMessage() {
        
        String input = sendMessageET.getText().toString();
        // Empty input sends nothing; whitespace-only input is still sent.
        if (!input.equals("")) {
        	// A millisecond timestamp is appended on a new line, and the same combined text goes
        	// to both Firebase and the local table.
        	DateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        	Date now = new Date();
        	String strDate = formatter.format(now); 
        	

            Chat chat = new Chat(input+"\n"+strDate,openChatuserName);
            LocalStorageHandler localStorageHandler = new LocalStorageHandler(getApplicationContext());
            localStorageHandler.insertConversationData(input+"\n"+strDate, true); 
            // push() creates a child with a unique key that sorts by creation time, so messages
            // keep their send order.
            ref.push().setValue(chat);
            sendMessageET.setText("");
        }
    }

   

   

    private void setupUsername(boolean reChange) {
    	 prefs = getSharedPreferences(
    	 "ChatPrefs", MODE_PRIVATE);
    	 // Null means no name was stored; with reChange true the stored value is ignored and the
    	 // name is derived again.
    	 openChatuserName = prefs.getString("openchatusername", null);
    	 
    	 if(openChatuserName == null || reChange){
    	
    	// Derive the user name from the first Google account's e-mail address
    	ArrayList<String> accountsnames = new ArrayList<String>();
    	Account[] acc = AccountManager.get(getApplicationContext())
				.getAccountsByType("com.google");
    	for (Account account: acc){  
    		String[] emails = account.toString().split("=");
    		String name = emails[1].substring(0, emails[1].length()-6);
    	    accountsnames.add(name);
    }
    	// Requires at least one Google account on the device; only the first one is used.
    	String email = accountsnames.get(0);
    	 // Keeps only the part before "@", so "name@host" gives "name".
    	 openChatuserName = email.split("@")[0];
    	 }
    	 
    	this.setTitle("You as "+openChatuserName);
    }
    
    

    @Override
    protected void onStart() {
        super.onStart();
        listView = getListView();

        // Setup our view and list adapter. Ensure it scrolls to the bottom as data changes
        // Tell our list adapter that we only want 30 messages at a time
        chatListAdapter = new ChatListAdapter(ref.limit(30), this, R.layout.sms_row, openChatuserName);
        listView.setAdapter(chatListAdapter);
        chatListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
	        	// After each data change the last row is selected so the newest message stays in
	        	// view; with 30 rows that is position 29.
	        	listView.setSelection(chatListAdapter.getCount() - 1);
            }
        });
        connectedListener = ref.getRoot().child(".info/connected").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase reports .info/connected as a Boolean that changes whenever the client
                // connects or disconnects.
                boolean connected = (Boolean)dataSnapshot.getValue();
                if (connected) {
                	Toast.makeText(OpenMessaging.this, "wait a sec to synch", Toast.LENGTH_SHORT).show();
                } else {
                	Toast.makeText(OpenMessaging.this, "syncing", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled() {
            }
        });
        
        listView.setOnItemLongClickListener(new OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					copytext = ((TextView) view.findViewById(R.id.message_text))
					.getText().toString();
					// Copy the text to the Clipboard
	            	ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
	            	clipboardManager.setText(copytext);
	            	Toast.makeText(getApplicationContext(), "text copied",Toast.LENGTH_SHORT).show();
	            	// Returning false leaves the long press unconsumed, so the registered context
	            	// menu still opens, after copytext has been set.
	            	return false;
	            	
				}
        		
            
        });
        
        registerForContextMenu(listView);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same path and listener object as in onStart must be used here, or the listener keeps
        // firing after the screen stops.
        ref.getRoot().child(".info/connected").removeEventListener(connectedListener);
        // A new adapter is built on every onStart, so each one is cleaned up here.
        chatListAdapter.cleanup();
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.longclick, menu);
		return super.onCreateOptionsMenu(menu);
	}
    
    @Override
     public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
         getMenuInflater().inflate(R.menu.copysharesaveconver, menu);
         super.onCreateContextMenu(menu, v, menuInfo);
     }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// A helper is created for every menu choice; the database is opened only when an action
    	// inserts.
    	LocalStorageHandler localStorageHandler = new LocalStorageHandler(getApplicationContext());
    	switch (item.getItemId()) {
    	case R.id.menu_copy:
            ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(copytext);
            Toast.makeText(getApplicationContext(), "text copied",Toast.LENGTH_SHORT).show();

            break;
    	
        case R.id.save:
        	
        	localStorageHandler.InsertData(copytext,false);
        	
            break;
            
        case R.id.menu_saveconverse:
        	// Rows from other users carry the " says : " prefix added by ChatListAdapter, and
        	// admin text carries "Admin Says:", so only those are saved, marked as not the user's
        	// own.
        	if(copytext.contains("says") || copytext.contains("Says")){
     		localStorageHandler.insertConversationData(copytext, false);
     		
     		}
     		break;
    		
    	case R.id.menu_share:
    	 
    		// The app's rating link resource is appended below the shared text.
    		String shareBody = copytext+"\n"+"Shared Via"+"\n"+getResources().getString(R.string.ratingurl);
    		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
    		sharingIntent.setType("text/plain");
    		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
    		startActivity(Intent.createChooser(sharingIntent, shareBody));
    		break;
        }
        return super.onContextItemSelected(item);
    }
    
    @Override
	public void onResume() {
	    super.onResume();
	    // The ad object is resumed and paused in step with the activity.
	    startAppAd.onResume();
	}
    
    @Override
   	public void onPause() {
   	    super.onPause();
   	    startAppAd.onPause();
   	   
   	}
}
