/*
 * Builds the level-select screen of a twenty-level quiz and unlocks levels from saved star
 * ratings. onCreate does all the work in one pass. It finds the twenty level buttons and twenty
 * rating bars, then fills each bar from the private "Rating" preferences. It disables and greys
 * every level after the first, then re-enables level N+1 whenever level N has a rating above zero.
 * Each button opens Quizmain with FROM_GAME set and a zero-based Question_set index, so the quiz
 * screen saves the ratings that this screen later reads.
 */
package com.renvonix.worldorganisations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.renvonix.quiztest.Quizmain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Holds one Button and one RatingBar per level, paired by number. Level k's bar shows its own
 * stored stars and decides whether level k+1 is open.
 */
public class GameActivity extends Activity {
	/**
	 * The level buttons are filled in onCreate from ids levelnumber1 to levelnumber20. Their
	 * enabled state and background are set only there.
	 */
	Button level1, level2, level3, level4, level5, level6, level7, level8,
			level9, level10, level11, level12, level13, level14, level15,
			level16, level17, level18, level19, level20;
	/**
	 * The rating bars are filled from ids ratingBar1 to ratingBar20. Their displayed value is the
	 * only input to the unlock checks further down.
	 */
	RatingBar rating1, rating2, rating3, rating4, rating5, rating6, rating7,
			rating8, rating9, rating10, rating11, rating12, rating13, rating14,
			rating15, rating16, rating17, rating18, rating19, rating20;

	/**
	 * Lock state is worked out entirely here, once per activity creation, from stored ratings.
	 * Nothing in this class writes ratings back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hiding the title bar has to come before setContentView, because Android rejects window
		// feature requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamescreenlayout);
		// The banner ad is loaded with a default request before the level views are looked up. The
		// layout must contain an AdView with id adView, otherwise loadAd is called on null and
		// throws.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Every levelnumber id must exist in gamescreenlayout. A missing one leaves its field
		// null, and the setEnabled calls below would then throw NullPointerException.
		level1 = (Button) findViewById(R.id.levelnumber1);
		level2 = (Button) findViewById(R.id.levelnumber2);
		level3 = (Button) findViewById(R.id.levelnumber3);
		level4 = (Button) findViewById(R.id.levelnumber4);
		level5 = (Button) findViewById(R.id.levelnumber5);
		level6 = (Button) findViewById(R.id.levelnumber6);
		level7 = (Button) findViewById(R.id.levelnumber7);
		level8 = (Button) findViewById(R.id.levelnumber8);
		level9 = (Button) findViewById(R.id.levelnumber9);
		level10 = (Button) findViewById(R.id.levelnumber10);
		level11 = (Button) findViewById(R.id.levelnumber11);
		level12 = (Button) findViewById(R.id.levelnumber12);
		level13 = (Button) findViewById(R.id.levelnumber13);
		level14 = (Button) findViewById(R.id.levelnumber14);
		level15 = (Button) findViewById(R.id.levelnumber15);
		level16 = (Button) findViewById(R.id.levelnumber16);
		level17 = (Button) findViewById(R.id.levelnumber17);
		level18 = (Button) findViewById(R.id.levelnumber18);
		level19 = (Button) findViewById(R.id.levelnumber19);
		level20 = (Button) findViewById(R.id.levelnumber20);

		// The rating bars are looked up before anything reads them, because the unlock checks
		// depend on the values loaded into them next.
		rating1 = (RatingBar) findViewById(R.id.ratingBar1);
		rating2 = (RatingBar) findViewById(R.id.ratingBar2);
		rating3 = (RatingBar) findViewById(R.id.ratingBar3);
		rating4 = (RatingBar) findViewById(R.id.ratingBar4);
		rating5 = (RatingBar) findViewById(R.id.ratingBar5);
		rating6 = (RatingBar) findViewById(R.id.ratingBar6);
		rating7 = (RatingBar) findViewById(R.id.ratingBar7);
		rating8 = (RatingBar) findViewById(R.id.ratingBar8);
		rating9 = (RatingBar) findViewById(R.id.ratingBar9);
		rating10 = (RatingBar) findViewById(R.id.ratingBar10);
		rating11 = (RatingBar) findViewById(R.id.ratingBar11);
		rating12 = (RatingBar) findViewById(R.id.ratingBar12);
		rating13 = (RatingBar) findViewById(R.id.ratingBar13);
		rating14 = (RatingBar) findViewById(R.id.ratingBar14);
		rating15 = (RatingBar) findViewById(R.id.ratingBar15);
		rating16 = (RatingBar) findViewById(R.id.ratingBar16);
		rating17 = (RatingBar) findViewById(R.id.ratingBar17);
		rating18 = (RatingBar) findViewById(R.id.ratingBar18);
		rating19 = (RatingBar) findViewById(R.id.ratingBar19);
		rating20 = (RatingBar) findViewById(R.id.ratingBar20);

		// Each bar reads key "RatingBarN" from the "Rating" preferences file, and the stored int
		// is widened to a float star count. A key that was never written gives 0, so on a fresh
		// install every bar shows no stars. For example, a stored 3 makes rating1 show 3.0 and
		// later unlocks level 2.
		rating1.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar1", 0));
		rating2.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar2", 0));
		rating3.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar3", 0));
		rating4.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar4", 0));
		rating5.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar5", 0));
		rating6.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar6", 0));
		rating7.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar7", 0));
		rating8.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar8", 0));
		rating9.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar9", 0));
		rating10.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar10", 0));
		rating11.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar11", 0));
		rating12.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar12", 0));
		rating13.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar13", 0));
		rating14.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar14", 0));
		rating15.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar15", 0));
		rating16.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar16", 0));
		rating17.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar17", 0));
		rating18.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar18", 0));
		rating19.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar19", 0));
		rating20.setRating(getSharedPreferences("Rating", MODE_PRIVATE).getInt(
				"RatingBar20", 0));

		// Everything starts locked except level 1, which is always playable. Disabled buttons do
		// not deliver clicks, so the listeners attached later fire only on unlocked levels.
		level1.setEnabled(true);
		level2.setEnabled(false);
		level3.setEnabled(false);
		level4.setEnabled(false);
		level5.setEnabled(false);
		level6.setEnabled(false);
		level7.setEnabled(false);
		level8.setEnabled(false);
		level9.setEnabled(false);
		level10.setEnabled(false);
		level11.setEnabled(false);
		level12.setEnabled(false);
		level13.setEnabled(false);
		level14.setEnabled(false);
		level15.setEnabled(false);
		level16.setEnabled(false);
		level17.setEnabled(false);
		level18.setEnabled(false);
		level19.setEnabled(false);
		level20.setEnabled(false);

		// Greying happens before the unlock checks so that an unlocked level's grey colour is
		// replaced by the levelback drawable below. Level 1 is never greyed and keeps its
		// background from the layout.
		level2.setBackgroundColor(Color.GRAY);
		level3.setBackgroundColor(Color.GRAY);
		level4.setBackgroundColor(Color.GRAY);
		level5.setBackgroundColor(Color.GRAY);
		level6.setBackgroundColor(Color.GRAY);
		level7.setBackgroundColor(Color.GRAY);
		level8.setBackgroundColor(Color.GRAY);
		level9.setBackgroundColor(Color.GRAY);
		level10.setBackgroundColor(Color.GRAY);
		level11.setBackgroundColor(Color.GRAY);
		level12.setBackgroundColor(Color.GRAY);
		level13.setBackgroundColor(Color.GRAY);
		level14.setBackgroundColor(Color.GRAY);
		level15.setBackgroundColor(Color.GRAY);
		level16.setBackgroundColor(Color.GRAY);
		level17.setBackgroundColor(Color.GRAY);
		level18.setBackgroundColor(Color.GRAY);
		level19.setBackgroundColor(Color.GRAY);
		level20.setBackgroundColor(Color.GRAY);

		// Each check looks only at the rating of the level just before it. For example, if
		// RatingBar5 holds 2 and RatingBar4 holds 0, level 6 opens while level 5 stays locked.
		if (rating1.getRating() > 0) {
			level2.setEnabled(true);
			level2.setBackgroundResource(R.drawable.levelback);
		}
		if (rating2.getRating() > 0) {
			level3.setEnabled(true);
			level3.setBackgroundResource(R.drawable.levelback);
		}
		if (rating3.getRating() > 0) {
			level4.setEnabled(true);
			level4.setBackgroundResource(R.drawable.levelback);
		}
		if (rating4.getRating() > 0) {
			level5.setEnabled(true);
			level5.setBackgroundResource(R.drawable.levelback);
		}
		if (rating5.getRating() > 0) {
			level6.setEnabled(true);
			level6.setBackgroundResource(R.drawable.levelback);
		}
		if (rating6.getRating() > 0) {
			level7.setEnabled(true);
			level7.setBackgroundResource(R.drawable.levelback);
		}
		if (rating7.getRating() > 0) {
			level8.setEnabled(true);
			level8.setBackgroundResource(R.drawable.levelback);
		}
		if (rating8.getRating() > 0) {
			level9.setEnabled(true);
			level9.setBackgroundResource(R.drawable.levelback);
		}
		if (rating9.getRating() > 0) {
			level10.setEnabled(true);
			level10.setBackgroundResource(R.drawable.levelback);
		}
		if (rating10.getRating() > 0) {
			level11.setEnabled(true);
			level11.setBackgroundResource(R.drawable.levelback);
		}
		if (rating11.getRating() > 0) {
			level12.setEnabled(true);
			level12.setBackgroundResource(R.drawable.levelback);
		}
		if (rating12.getRating() > 0) {
			level13.setEnabled(true);
			level13.setBackgroundResource(R.drawable.levelback);
		}
		if (rating13.getRating() > 0) {
			level14.setEnabled(true);
			level14.setBackgroundResource(R.drawable.levelback);
		}
		if (rating14.getRating() > 0) {
			level15.setEnabled(true);
			level15.setBackgroundResource(R.drawable.levelback);
		}
		if (rating15.getRating() > 0) {
			level16.setEnabled(true);
			level16.setBackgroundResource(R.drawable.levelback);
		}
		if (rating16.getRating() > 0) {
			level17.setEnabled(true);
			level17.setBackgroundResource(R.drawable.levelback);
		}
		if (rating17.getRating() > 0) {
			level18.setEnabled(true);
			level18.setBackgroundResource(R.drawable.levelback);
		}
		if (rating18.getRating() > 0) {
			level19.setEnabled(true);
			level19.setBackgroundResource(R.drawable.levelback);
		}
		// The checks stop at rating19 opening level 20. rating20 is loaded and shown but opens no
		// further level.
		if (rating19.getRating() > 0) {
			level20.setEnabled(true);
			level20.setBackgroundResource(R.drawable.levelback);
		}

		// Every level button starts the same Quizmain screen. The levels differ only in the
		// Question_set extra, and FROM_GAME marks that the quiz was entered from this screen.
		level1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				// Question_set is zero-based, so it is always one less than the level number.
				// Level 1 sends 0 and level 20 sends 19.
				in.putExtra("Question_set", 0);
				startActivity(in);
			}
		});

		// The same pattern repeats for levels 2 to 20, with Question_set rising by one each time.
		level2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 1);
				startActivity(in);
			}
		});
		level3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 2);
				startActivity(in);
			}
		});
		level4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 3);
				startActivity(in);
			}
		});
		level5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 4);
				startActivity(in);
			}
		});
		level6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 5);
				startActivity(in);
			}
		});
		level7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 6);
				startActivity(in);
			}
		});
		level8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 7);
				startActivity(in);
			}
		});
		level9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 8);
				startActivity(in);
			}
		});
		level10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 9);
				startActivity(in);
			}
		});
		level11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 10);
				startActivity(in);
			}
		});
		level12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 11);
				startActivity(in);
			}
		});
		level13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 12);
				startActivity(in);
			}
		});
		level14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 13);
				startActivity(in);
			}
		});
		level15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 14);
				startActivity(in);
			}
		});
		level16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 15);
				startActivity(in);
			}
		});
		level17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 16);
				startActivity(in);
			}
		});
		level18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 17);
				startActivity(in);
			}
		});
		level19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				in.putExtra("Question_set", 18);
				startActivity(in);
			}
		});
		level20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(GameActivity.this, Quizmain.class);
				in.putExtra("FROM_GAME", true);
				// The highest index sent is 19, so the quiz side must provide twenty question
				// sets, numbered 0 to 19, for every level to open a set.
				in.putExtra("Question_set", 19);
				startActivity(in);
			}
		});

	}

}
