/*
 * Menu screen of five organisation categories. Each button speaks the category name through
 * MainActivity.speakOut and opens OrgListActivity with an int "value" extra from 0 to 4 naming the
 * category to list. A banner ad is requested once in onCreate, and the StartAppAd object follows
 * onResume and onPause. Back returns to MainActivity instead of just closing this screen. The
 * options menu has the same entries as the news screen, but each one first shows a toast naming
 * the choice.
 */
package com.renvonix.worldorganisations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class SecondActivity extends Activity {
	/**
	 * The buttons are looked up in onCreate after setContentView, since looking them up before the
	 * layout is set gives null.
	 */
	Button financial_Btn,unorg_Btn,other_Btn,sports_Btn,political_Btn;
	private StartAppAd startAppAd = new StartAppAd(this);
	

 	@Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState); 
         requestWindowFeature(Window.FEATURE_NO_TITLE); 
         setContentView(R.layout.secondlayout);
        
         financial_Btn = (Button)findViewById(R.id.financial);
         unorg_Btn = (Button)findViewById(R.id.unorg);
         sports_Btn = (Button)findViewById(R.id.sportsorg);
         other_Btn = (Button)findViewById(R.id.otherorg);
         political_Btn = (Button)findViewById(R.id.political);
         // A default ad request is built and loaded into the banner each time the screen is
         // created.
         AdView adView = (AdView) this.findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
         adView.loadAd(adRequest);
         
         unorg_Btn.setOnClickListener(new OnClickListener() {
			
			    @Override
			    public void onClick(View arg0) {
			        
		        	MainActivity.speakOut("United Nations Organisations"); 
				    Intent in = new Intent(SecondActivity.this,OrgListActivity.class);
				    // Category numbers sent: 0 United Nations, 1 financial, 2 political and
				    // economical, 3 sports, 4 other; changing a number changes which list the next
				    // screen receives under "value".
				    in.putExtra("value", 0);  
				    startActivity(in);
			
			}
		});
         
         
         financial_Btn.setOnClickListener(new OnClickListener() {
			
			    @Override
			    public void onClick(View arg0) {
			        
		        	MainActivity.speakOut("Financial Organisations"); 
				    Intent in = new Intent(SecondActivity.this,OrgListActivity.class);
				    in.putExtra("value", 1);  
				    startActivity(in);
			
			}
		});
         
         political_Btn.setOnClickListener(new OnClickListener() {
 			
 			    @Override
 			    public void onClick(View arg0) {
 			        
 		        	MainActivity.speakOut("Political and Economical Organisations");
 				    Intent in = new Intent(SecondActivity.this,OrgListActivity.class);
 				    in.putExtra("value", 2);  
 				    startActivity(in);
 			
 			}
 		});
           
         sports_Btn.setOnClickListener(new OnClickListener() {
 			
 			    @Override
 			    public void onClick(View arg0) {
 			        
 		        	MainActivity.speakOut("Sports Organisations");
 				    Intent in = new Intent(SecondActivity.this,OrgListActivity.class);
 				    in.putExtra("value", 3);  
 				    startActivity(in);
 			
 			}
 		});
         
         other_Btn.setOnClickListener(new OnClickListener() {
 			
 			    @Override
 			    public void onClick(View arg0) {
 			        
 		        	MainActivity.speakOut("Other Organisations");
 				    Intent in = new Intent(SecondActivity.this,OrgListActivity.class);
 				    in.putExtra("value", 4);  
 				    startActivity(in);
 			
 			}
 		});
         
         
    }
    
    /**
     * super.onBackPressed is not called, so back does not close this screen by itself.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the screens above
     * it, this one included, and the intent carries EXIT set to true.
     */
    @Override
    public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
	    intent.putExtra("EXIT", true);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
         
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every listed id returns true after acting; unknown ids go to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
           // Settings only shows a toast and opens nothing.
           case R.id.menu_settings:
                 Toast.makeText(this, "Settings", Toast.LENGTH_SHORT).show();
                 break;
                
            // Help, About and More start in-app screens; the remaining entries open outside
            // addresses with ACTION_VIEW, and the rating entry takes its address from the
            // ratingurl string resource.
            case R.id.menu_help:
           	              
              Toast.makeText(this, "Help",Toast.LENGTH_SHORT).show();
              Intent inter = new Intent(SecondActivity.this,Help.class);  
      		  startActivity(inter);
      		
               break;
           	
            case R.id.menu_about:
            	Intent in = new Intent(SecondActivity.this,About.class);  
        		startActivity(in);
                Toast.makeText(this, "About",Toast.LENGTH_SHORT).show();
                break;
            	
            case R.id.menu_rating:
            	
            	Toast.makeText(this, "Rate this app",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.ratingurl))));
                break;
            	
            case R.id.menu_more:
            	Toast.makeText(this, "More Apps for Free",Toast.LENGTH_SHORT).show();
            	Intent inters = new Intent(SecondActivity.this,Allapps.class);  
        		startActivity(inters);
        		
                break;
            	
            case R.id.menu_facebook:
            	Toast.makeText(this, "Like us on Facebook",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/pages/sample-page")));
                break;
           	
            case R.id.menu_twitter:
            	Toast.makeText(this, "Follow us on Twitter",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/samplepage")));
                break;
           	
            case R.id.menu_link:
            	Toast.makeText(this, "Follow us on Linked In",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/sample")));
                break;
                
            case R.id.menu_google:
            	Toast.makeText(this, "Like us on Google+",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.example/sample-profile/about")));
                break;
                
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
    
    
    @Override
   	public void onResume()
   	{
   		// This call the onResume() of the Activity class
   		super.onResume();
   		// The ad object is resumed after the activity's own onResume, as on the news screen.
   		startAppAd.onResume();
   	}

   	@Override
   	public void onPause()
   	{
   		// This call the onPause() of the Activity class
   		super.onPause();
   		// The ad object is paused together with the activity.
   		startAppAd.onPause();
   	}
    
}
