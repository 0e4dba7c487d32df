package com.solvavex.openchat;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.client.Query;
import com.renvonix.worldorganisations.R;

/**
 * Binds Chat rows to sms_row views: this user's messages sit right in a green bubble, everyone
 * else's sit left in a yellow bubble with an "author says :" prefix.
 */
public class ChatListAdapter extends FirebaseListAdapter<Chat> {

	// The username for this client. We use this to indicate which messages originated from this user
    private String username;
	private Activity activity;

    public ChatListAdapter(Query ref, Activity activity, int layout, String username) {
        super(ref, Chat.class, layout, activity);
        this.username = username;
        this.activity = activity;
    }

    /**
     * Bind an instance of the <code>Chat</code> class to our view. This method is called by <code>FirebaseListAdapter</code>
     * when there is a data change, and we are given an instance of a View that corresponds to the layout that we passed
     * to the constructor, as well as a single <code>Chat</code> instance that represents the current data to bind.
     *
     * @param view A view instance corresponding to the layout we passed to the constructor.
     * @param chat An instance representing the current state of a chat message
     */
    @Override
    protected void populateView(View view, Chat chat) {
        // A null, empty or whitespace-only author becomes "unknown", so such a message counts as
        // this user's only when the username is also "unknown".
        String author;
		if (chat.getAuthor() != null
				&& chat.getAuthor().trim().length() > 0) {
			author = chat.getAuthor();
		} else {
			author = "unknown";
		}
        // If the message was sent by this user, show it on the right in a different bubble
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((TextView) view.findViewById(R.id.message_text)).getLayoutParams();
        // A null message skips all binding, including background, gravity and layout params.
        if(chat.getMessage() != null){
        if (author.equals(username)) 
        	{

			((TextView) view.findViewById(R.id.message_text))
					.setBackgroundResource(R.drawable.bubble_green);
			lp.gravity = Gravity.RIGHT;
        		if (chat.getMessage().contains("Admin Says:")) {
					// The -1 limit keeps trailing empty strings, so arr[1] exists even when the
					// message ends with the marker. Only the text between the first and any second
					// marker is shown.
					String[] arr = chat.getMessage().split("Admin Says:", -1);
					((TextView) view.findViewById(R.id.message_text))
							.setText(Html.fromHtml("<font color='red'>\n Admin Says:"+TextUtils.htmlEncode(arr[1]) + "</font>"));
				} else {
					((TextView) view.findViewById(R.id.message_text)).setText(chat.getMessage());
				}
        	}
        	 else {
                        	
                        	((TextView) view.findViewById(R.id.message_text)).setBackgroundResource(R.drawable.bubble_yellow);
                         	lp.gravity = Gravity.LEFT;
                         	if (chat.getMessage().contains("Admin Says:")) {
    							String[] arr = chat.getMessage().split("Admin Says:", -1);
    							((TextView) view.findViewById(R.id.message_text))
    									.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(chat.getAuthor()))+" says : "+TextUtils.htmlEncode(arr[0])+"<font color='red'>"+"\n Admin Says:"+TextUtils.htmlEncode(arr[1]) + "</font>"));
    						} else {
    							((TextView) view.findViewById(R.id.message_text)).setText(chat.getAuthor()+" says : "+chat.getMessage());
    						}
                        }
        	   
        	((TextView) view.findViewById(R.id.message_text)).setLayoutParams(lp);
       
        }
        }
    }
