/*
 * Shows the result screen after a 20-question quiz round. onCreate reads the extras "score",
 * "time", "questionset", "GAME_ZONE", "questions" and "answers". In game mode it saves a 1 to 3
 * star rating for the set in the "Rating" preferences under RatingBarN, where N is questionset /
 * 20. It builds one "question\nAns: answer" string per question; tapping an item speaks it, a long
 * press copies it, and the context menu shares or copies it. The buttons retry the same set,
 * toggle the answer list, or return to the game or main menu.
 */
package com.renvonix.quiztest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonix.worldorganisations.GameActivity;
import com.renvonix.worldorganisations.MainActivity;
import com.renvonix.worldorganisations.R;

import java.util.ArrayList;

public class LastScreen extends Activity{

	Button retry_Btn, mainmenu_Btn, correctanswers_Btn;
	/**
	 * Expected to be a multiple of 20 from 20 to 400; only those values have a rating key, and
	 * other values write no rating.
	 */
	int questionset;
	/**
	 * False means the next tap on the answers button shows the list and switches the label to
	 * "Hide".
	 */
	boolean hide = false;
	ArrayList<String> questionsanswers;
	ArrayAdapter<String> adapter;
	private ListView lv;
	/**
	 * Chooses both whether a rating is saved and which activity the home button returns to.
	 */
	boolean fromGameZone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quiz_test_final);
	
		TextView result_tv = (TextView) findViewById(R.id.resultstatus);
		
		retry_Btn = (Button) findViewById(R.id.retry);
		mainmenu_Btn = (Button) findViewById(R.id.Home);
		correctanswers_Btn = (Button) findViewById(R.id.ans);
		lv = (ListView) findViewById(R.id.list);
		
		Intent intent = getIntent();
		// The launching intent must supply extras; every read below uses this bundle directly.
		Bundle param = intent.getExtras();
		
		int correctanswers = param.getInt("score");
		String time = param.getString("time");
		
		questionset = param.getInt("questionset");
		// getBoolean returns false when the key is absent, so a missing flag means practice mode:
		// no rating is saved and home goes to MainActivity.
		fromGameZone = param.getBoolean("GAME_ZONE");
		
		if (fromGameZone) {
			
			// Scores 6 to 9 give 1 star, 10 to 14 give 2, and 15 or more give 3. Scores of 5 or
			// below, or below the stored rating, write nothing, so the best rating for that set is kept.
			int best = getSharedPreferences("Rating", MODE_PRIVATE).getInt("RatingBar" + questionset / 20, 0);
			// Example: questionset 60, score 7, stored 0 writes RatingBar3 = 1. A later score of 8
			// sees best 1 and writes nothing.
			if(correctanswers > 5 && correctanswers <10 && best < 1)
			{
					switch (questionset) 
					{
						case 20:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar1", 1).commit();
							break;
						case 40:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar2", 1).commit();
							break;
						case 60:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar3", 1).commit();
							break;
						case 80:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar4", 1).commit();
							break;
						case 100:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar5", 1).commit();
							break;
						case 120:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar6", 1).commit();
							break;
						case 140:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar7", 1).commit();
							break;
						case 160:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar8", 1).commit();
							break;
						case 180:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar9", 1).commit();
							break;
						case 200:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar10", 1).commit();
							break;
						case 220:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar11", 1).commit();
							break;
						case 240:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar12", 1).commit();
							break;
						case 260:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar13", 1).commit();
							break;
						case 280:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar14", 1).commit();
							break;
						case 300:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar15", 1).commit();
							break;
						case 320:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar16", 1).commit();
							break;
						case 340:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar17", 1).commit();
							break;
						case 360:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar18", 1).commit();
							break;
						case 380:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar19", 1).commit();
							break;
						case 400:
							getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar20", 1).commit();
							break;
					}
					
			}
			else if(correctanswers >= 10 && correctanswers <15 && best < 2)
			{
				
				// Example: questionset 100, score 12, stored 1 raises RatingBar5 to 2; stored 2 or
				// 3 skips the write.
				switch(questionset)
				{
					case 20:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar1", 2).commit();
						break;
					case 40:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar2", 2).commit();
						break;
					case 60:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar3", 2).commit();
						break;
					case 80:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar4", 2).commit();
						break;
					case 100:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar5", 2).commit();
						break;
					case 120:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar6", 2).commit();
						break;
					case 140:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar7", 2).commit();
						break;
					case 160:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar8", 2).commit();
						break;
					case 180:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar9", 2).commit();
						break;
					case 200:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar10", 2).commit();
						break;
					case 220:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar11", 2).commit();
						break;
					case 240:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar12", 2).commit();
						break;
					case 260:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar13", 2).commit();
						break;
					case 280:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar14", 2).commit();
						break;
					case 300:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar15", 2).commit();
						break;
					case 320:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar16", 2).commit();
						break;
					case 340:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar17", 2).commit();
						break;
					case 360:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar18", 2).commit();
						break;
					case 380:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar19", 2).commit();
						break;
					case 400:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar20", 2).commit();
						break;
				}
				
			}
			else if(correctanswers >= 15)
			{
				// Same set-to-key mapping as above, storing 3 stars.
				switch(questionset)
				{
					// No stored-rating check is needed here because 3 is the highest value any
					// branch writes.
					case 20:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar1", 3).commit();
						break;
					case 40:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar2", 3).commit();
						break;
					case 60:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar3", 3).commit();
						break;
					case 80:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar4", 3).commit();
						break;
					case 100:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar5", 3).commit();
						break;
					case 120:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar6", 3).commit();
						break;
					case 140:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar7", 3).commit();
						break;
					case 160:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar8", 3).commit();
						break;
					case 180:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar9", 3).commit();
						break;
					case 200:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar10", 3).commit();
						break;
					case 220:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar11", 3).commit();
						break;
					case 240:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar12", 3).commit();
						break;
					case 260:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar13", 3).commit();
						break;
					case 280:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar14", 3).commit();
						break;
					case 300:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar15", 3).commit();
						break;
					case 320:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar16", 3).commit();
						break;
					case 340:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar17", 3).commit();
						break;
					case 360:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar18", 3).commit();
						break;
					case 380:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar19", 3).commit();
						break;
					case 400:
						getSharedPreferences("Rating", MODE_PRIVATE).edit().putInt("RatingBar20", 3).commit();
						break;
				}
			}
		}
				
		// Entries are paired by index, so answers must have at least as many entries as questions.
		// Example: "Capital of X?" and "Y" become "Capital of X?\nAns: Y".
		questionsanswers = new ArrayList<String>();
		
		ArrayList<String> questions= param.getStringArrayList("questions");
		ArrayList<String> answers = param.getStringArrayList("answers");
		
		for(int i=0; i<questions.size(); i++)
		{
			questionsanswers.add(questions.get(i) +"\n"+"Ans: "+answers.get(i));
		}
		
		// Each string is shown in the R.id.label TextView of list_item. Because the adapter is
		// backed by questionsanswers, a list position is also an index into that list.
		adapter = new ArrayAdapter<String>(this, R.layout.list_item,R.id.label, questionsanswers);																	
		lv.setAdapter(adapter);
		lv.setFastScrollEnabled(true);
		// Registering the list makes a long press open the menu built in onCreateContextMenu.
		registerForContextMenu(lv);
		
		lv.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
		    public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
						// Reads aloud the full question and answer text through MainActivity's
						// static speech method.
						MainActivity.speakOut(questionsanswers.get(position));
			}
			
			
		 });
		
		 /*
		    Copy the list item text on longclick 
		   */     
		
		lv.setOnItemLongClickListener(new OnItemLongClickListener() 
			{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
					{
						String text = questionsanswers.get(position);
		          
		          ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
		          clipboardManager.setText(text);
		          
		          Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
		          
						// Returning false leaves the long press unconsumed, so after copying, the
						// registered context menu still opens.
						return false;
					}
			});
		
		retry_Btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
						// Starts Quizmain again with the same set. This screen is not finished, so
						// it stays on the back stack.
						Intent intent = new Intent(LastScreen.this, Quizmain.class);
						intent.putExtra("questionset", questionset); // question set chosen by the user
						startActivity(intent);
			}
		});
		
		correctanswers_Btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Flips list visibility and the button label together, with hide recording which
				// state is current.
				if(hide)
				{
					lv.setVisibility(View.GONE);
					correctanswers_Btn.setText(" "+"Correct Answers"+" ");
					hide = false;
				}
				else
				{
					lv.setVisibility(View.VISIBLE);
					correctanswers_Btn.setText("Hide");
					hide = true;
				}
			}
		});	
		
		mainmenu_Btn.setOnClickListener(new OnClickListener() 
		{
					@Override
					public void onClick(View v) {
						
						// Returns to GameActivity in game mode and to MainActivity otherwise.
						// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
						// instance of the target, and "EXIT" is passed on for the target to read.
						if (fromGameZone) {

							Intent intent = new Intent(LastScreen.this,
									GameActivity.class);
							intent.putExtra("EXIT", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else {
							Intent intent = new Intent(LastScreen.this,
									MainActivity.class);
							intent.putExtra("EXIT", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}
		});
		
		// The message band follows the score: 20, then 15 to 19, then 10 to 14, then everything
		// lower. Example: score 12 and time "2:05" give "Average... Correct Answers: 12 Out of 20
		// questions.. Keep it Up. You have taken:2 minutes 05 seconds".
		if(correctanswers == 20)
		 {
			 result_tv.setText("Excellent...Correct Answers: " +correctanswers+" Out of 20 questions."+" You have taken:"+getMeExactTimeInMinutesAndSeconds(time));
		 }
		 else if(correctanswers >=15)
		 {
			 result_tv.setText("Good  ... Correct Answers: " +correctanswers+" Out of 20 questions"+".. Keep it Up. You have taken:"+getMeExactTimeInMinutesAndSeconds(time));
		 }
		 else if(correctanswers >=10)
		 {
			 result_tv.setText("Average... Correct Answers: " +correctanswers+" Out of 20 questions"+".. Keep it Up. You have taken:"+getMeExactTimeInMinutesAndSeconds(time));
		 }
		 else
		 {
			 result_tv.setText("Bad..Correct Answers: " +correctanswers+" Out of 20 questions"+". Better Luck Next Time. You have taken:"+getMeExactTimeInMinutesAndSeconds(time)); 
		 }
	}
	
	/**
	 * Splits "minutes:seconds" on the colon and keeps both parts as given, so "3:07" becomes "3
	 * minutes 07 seconds". A time without a colon throws ArrayIndexOutOfBoundsException.
	 */
	private String getMeExactTimeInMinutesAndSeconds(String time) 
	{
	 	String[] min = time.split(":");
		return min[0]+" minutes "+min[1]+" seconds";
	}
	
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) 
	    {
		        // Builds the long-press menu from R.menu.share, which supplies menu_share and
		        // menu_copy.
		        getMenuInflater().inflate(R.menu.share, menu);
		        super.onCreateContextMenu(menu, v, menuInfo);
	    } 
	 @Override
	    public boolean onContextItemSelected(MenuItem item) 
	    {	    	
	        // The position comes from the long-pressed list row and indexes questionsanswers
	        // directly.
	        AdapterContextMenuInfo acmi = (AdapterContextMenuInfo) item.getMenuInfo();
	        int p = acmi.position;
	    	           
	          switch (item.getItemId()) 
	          {
	          	case R.id.menu_share:
	          		
	          		// The shared text is the item followed by the rating URL string resource; the
	          		// same text is also used as the chooser title.
	          		String shareBody = questionsanswers.get(p)+"\n\n"+"Shared Via"+"\n"+getResources().getString(R.string.ratingurl);
	  			 	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	  			 	sharingIntent.setType("text/plain");
	  			 	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	  			 	 startActivity(Intent.createChooser(sharingIntent,shareBody));
	          	
	          		break;
	          	case R.id.menu_copy:
	          		String text = questionsanswers.get(p);
	                  
	                  ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
	                  clipboardManager.setText(text);
	                  
	                  Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
	                  break;
	        
	          }
	          // Both handled items still return the superclass result instead of a value of their
	          // own.
	          return super.onContextItemSelected(item);
	    }
	 
	 @Override
	    public void onBackPressed() 
	    {
		    	// Back always goes to MainActivity with CLEAR_TOP and "EXIT", even in game mode,
		    	// unlike the home button.
		    	Intent intent = new Intent(LastScreen.this, MainActivity.class);
				intent.putExtra("EXIT", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

	    }
	

}
