/*
 * Runs a timed 20-question multiple-choice quiz taken from one block of database rows, then hands
 * the result to LastScreen. onCreate loads every row, fills a spinner with one entry per 20-row
 * block and wires the buttons. Choosing a block clears the per-block lists, sets j to the block's
 * end row, restarts the timer and refills the lists through updatequiz. Radio clicks store the
 * chosen option number in myHashMap under the current index i, and Next and Previous move i and
 * restore the stored choice. When i reaches the list size, gotoNextQuestion scores the map against
 * the answer texts and starts LastScreen, while a background thread refreshes the timer label once
 * a second until stopTheTimer interrupts it.
 */
package com.renvonix.quiztest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.database.classes.MyDBManager;
import com.database.classes.QuestionAnswer;
import com.renvonix.worldorganisations.MainActivity;
import com.renvonix.worldorganisations.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ShowToast")
public class Quizmain extends Activity {

	TextView question;

	RadioGroup radioGroup;

	RadioButton rba;
	RadioButton rbb;
	RadioButton rbc;
	RadioButton rbd;
	String[] questionsAndAnswers;
	String userAnswerVariable;

	Button next_Btn;
	Button prev_Btn;

	/***************** USER ANSWERS ************************/
	ArrayList<UserAnswers> userAnswers;

	/**
	 * These six lists are parallel: position n of each holds question n of the current block, its
	 * four option texts and its correct answer text, so they are cleared and refilled together.
	 */
	ArrayList<String> questions;
	ArrayList<String> optionA;
	ArrayList<String> optionB;
	ArrayList<String> optionC;
	ArrayList<String> optionD;
	ArrayList<String> answers;

	ArrayList<QuestionAnswer> questionAnswer;

	/********************************   SPINNER ***********************************/
	Spinner quizchoices;
	ArrayList<String> quizesList;

	/**
	 * Index of the question on screen within the block, 0 to 19; it becomes 20 when the block is
	 * finished.
	 */
	int i = 0;

	private StartAppAd startAppAd = new StartAppAd(this);

	int score = 0;

	/**
	 * Exclusive end row of the current block; the block covers rows j-20 to j-1, so j = 40 means
	 * rows 20 to 39.
	 */
	int j = 20;

	boolean dependsOnPreviousButton = false;

	// Selected option per question index: "1".."4", or "#" when unanswered
	HashMap<String, String> myHashMap;

	TextView timer;
	Thread timerThread;
	long startTime;
	long time;
	TimerUtilities utils;
	/**
	 * When set, the spinner is locked to the set passed in the intent and the flag is forwarded to
	 * LastScreen.
	 */
	boolean fromGameZone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quiz_main);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		MyDBManager mDBM = new MyDBManager(this);
		questionAnswer = mDBM.GetAllQuestionAnswersList();

		quizchoices = (Spinner) findViewById(R.id.quizchoice);
		radioGroup = (RadioGroup) findViewById(R.id.optionsgroup);
		next_Btn = (Button) findViewById(R.id.next);
		prev_Btn = (Button) findViewById(R.id.prev);
		question = (TextView) findViewById(R.id.question);
		rba = (RadioButton) findViewById(R.id.optionA);
		rbb = (RadioButton) findViewById(R.id.optionB);
		rbc = (RadioButton) findViewById(R.id.optionC);
		rbd = (RadioButton) findViewById(R.id.optionD);

		timer = (TextView) findViewById(R.id.timer);
		utils = new TimerUtilities();

		startTime = System.currentTimeMillis();

		questions = new ArrayList<String>();
		optionA = new ArrayList<String>();
		optionB = new ArrayList<String>();
		optionC = new ArrayList<String>();
		optionD = new ArrayList<String>();
		answers = new ArrayList<String>();

		userAnswers = new ArrayList<UserAnswers>();

		myHashMap = new HashMap<String, String>();
		// Keys "0" to "20" give 21 entries, so the Next handler's lookup at i == 20 finds "#"
		// rather than null, and GetMeScore's size()-1 bound covers exactly the 20 questions.
		for (int i = 0; i < 21; i++) {
			myHashMap.put(String.valueOf(i), "#");
		}
		/************************* SPINNER CONTENT *********************************************/

		quizesList = new ArrayList<String>();
		// Adds one entry per full block of 20 rows. With 65 rows, as with exactly 60, this gives
		// "1-20", "21-40" and "41-60".
		for (int i = 20; i <= questionAnswer.size(); i = i + 20) {
			quizesList.add("Qns: from " + (i - 19) + "-" + i);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, quizesList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		quizchoices.setAdapter(adapter);

		// The retry value is a block end row such as 40, which maps to spinner position 40/20 - 1
		// = 1, "Qns: from 21-40"; the default of 20 selects the first block.
		int retryQuestionset = getIntent().getIntExtra("questionset", 20);
		fromGameZone = getIntent().getBooleanExtra("FROM_GAME",
				false);
		j = retryQuestionset;
		quizchoices.setSelection((j / 20) - 1);

		if(fromGameZone){
			// Unlike "questionset", this extra is already a spinner position.
			quizchoices.setSelection(getIntent().getIntExtra("Question_set", 0));
			quizchoices.setEnabled(false);
		}

		quizchoices.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing first matters because updatequiz appends; without it the lists would
				// hold two blocks and index i would point into the old one.
				clearthequestionnsandoptions();
				// Position 0 gives j = 20, and position 2 gives j = 60.
				j = (position + 1) * 20;
				// The timer is started only here, so every block choice restarts the clock from
				// zero.
				allTimerActions();
				Toast.makeText(getApplicationContext(),
						quizesList.get(position), Toast.LENGTH_SHORT).show();
				updatequiz();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Only user clicks reach these listeners; the setChecked calls that restore a choice do
		// not fire OnClickListener, so restoring never rewrites the map.
		rba.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myHashMap.put(String.valueOf(i), "1");
			}
		});
		rbb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myHashMap.put(String.valueOf(i), "2");
			}
		});
		rbc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myHashMap.put(String.valueOf(i), "3");
			}
		});
		rbd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myHashMap.put(String.valueOf(i), "4");
			}
		});

		next_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// At i == 20, gotoNextQuestion finishes the test because the list holds 20
				// questions. Further presses do nothing.
				i++;
				if (i <= 20) {
					updatequestionsAndAnswers();
					// Clearing first keeps the previous question's selection from carrying over
					// when this one is unanswered.
					radioGroup.clearCheck();
					if (myHashMap.get(String.valueOf(i)).contains("1")) {
						rba.setChecked(true);
					} else if (myHashMap.get(String.valueOf(i)).contains("2")) {
						rbb.setChecked(true);
					} else if (myHashMap.get(String.valueOf(i)).contains("3")) {
						rbc.setChecked(true);
					} else if (myHashMap.get(String.valueOf(i)).contains("4")) {
						rbd.setChecked(true);
					} else {
						radioGroup.clearCheck();
					}
					gotoNextQuestion();
				}
			}
		});

		updatequiz();

		prev_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoprev_question();
				dependsOnPreviousButton = true;
			}
		});

	}

	void updatequiz() {
		// Reads rows by absolute index k and numbers them k+1, so j = 40 yields "Q) 21." to "Q)
		// 40."; "***" in stored text becomes a comma. It needs at least j rows and empty lists,
		// since i indexes from 0.
		for (int k = j - 20; k < j; k++) {
			questions.add("Q) " + (k + 1) + ". "
					+ questionAnswer.get(k).getQuestion().replace("***", ","));
			optionA.add(questionAnswer.get(k).getOptionA().replace("***", ","));
			optionB.add(questionAnswer.get(k).getOptionB().replace("***", ","));
			optionC.add(questionAnswer.get(k).getOptionC().replace("***", ","));
			optionD.add(questionAnswer.get(k).getOptionD().replace("***", ","));
			answers
					.add(questionAnswer.get(k).getCorrectAnswer().replace("***",
							","));
		}

		updatequestionsAndAnswers();
	}

	private void clearthequestionnsandoptions() {
		questions.clear();
		optionA.clear();
		optionB.clear();
		optionC.clear();
		optionD.clear();
		answers.clear();
		score = 0;
		i = 0;
		for (String key : myHashMap.keySet()) {
			myHashMap.put(key, "#");
		}
		radioGroup.clearCheck();
	}

	private void gotoNextQuestion() {
		// With 20 questions this fires once i reaches 20, sending the elapsed time, block end j,
		// both lists and the score in one bundle.
		if (i >= questions.size()) {
			Toast.makeText(getApplicationContext(), "Test Completed",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Quizmain.this, LastScreen.class);
			Bundle param = new Bundle();

			param.putString("time", utils
					.milliSecondsToTimer(System.currentTimeMillis() - startTime));
			param.putInt("questionset", j);
			param.putStringArrayList("questions", questions);
			param.putStringArrayList("answers", answers);
			score = GetMeScore();
			param.putInt("score", score);
			stopTheTimer();
			if(fromGameZone){
				intent.putExtra("GAME_ZONE",fromGameZone);
			}
			intent.putExtras(param);
			startActivity(intent);

		}

		// Position 20 does not exist in the lists, so get(20) would throw; indexes below 20 are
		// recorded.
		if (i != 20) {
			userAnswers.add(new UserAnswers(i, questions.get(i),
					userAnswerVariable, answers.get(i)));
		}

	}

	/**
	 * A question scores when its stored option number matches the option whose text equals the
	 * answer text, ignoring case; for example "3" scores only if optionC equals the answer.
	 * Unanswered "#" becomes 0 and never matches. The local i and score shadow the fields, so
	 * scoring leaves the current index untouched.
	 */
	private int GetMeScore() {
		int score = 0;
		for (int i = 0; i < myHashMap.size() - 1; i++) {
			int ans = 0;
			if (!myHashMap.get(String.valueOf(i)).equals("#")) {
				ans = Integer.parseInt(myHashMap.get(String.valueOf(i)));
			}
			if (optionA.get(i).equalsIgnoreCase(answers.get(i)) && ans == 1) {
				score++;
			} else if (optionB.get(i).equalsIgnoreCase(answers.get(i))
					&& ans == 2) {
				score++;
			} else if (optionC.get(i).equalsIgnoreCase(answers.get(i))
					&& ans == 3) {
				score++;
			} else if (optionD.get(i).equalsIgnoreCase(answers.get(i))
					&& ans == 4) {
				score++;
			}
		}
		return score;
	}

	private void gotoprev_question() {
		// Only steps back when i is between 1 and size-1. Otherwise it just shows "Quiz Starting".
		if (i < questions.size() && i != 0) {
			// Unlike Next, this path adds nothing to userAnswers and never reaches the finish
			// check.
			i = i - 1;
			if (myHashMap.get(String.valueOf(i)).contains("1")) {
				rba.setChecked(true);
			} else if (myHashMap.get(String.valueOf(i)).contains("2")) {
				rbb.setChecked(true);
			} else if (myHashMap.get(String.valueOf(i)).contains("3")) {
				rbc.setChecked(true);
			} else if (myHashMap.get(String.valueOf(i)).contains("4")) {
				rbd.setChecked(true);
			} else {
				radioGroup.clearCheck();
			}
			question.setText(questions.get(i));
			rba.setText(optionA.get(i));
			rbb.setText(optionB.get(i));
			rbc.setText(optionC.get(i));
			rbd.setText(optionD.get(i));
		} else {
			Toast.makeText(getApplicationContext(), "Quiz Starting",
					Toast.LENGTH_SHORT).show();
		}
	}

	void updatequestionsAndAnswers() {
		// At i == 20 there is no question to show, because the finish path runs instead.
		if (i != 20) {
			question.setText(questions.get(i));
			rba.setText(optionA.get(i));
			rbb.setText(optionB.get(i));
			rbc.setText(optionC.get(i));
			rbd.setText(optionD.get(i));
		}
	}

	private void ThreadForTimer() {
		// Each loop sleeps one second, then posts the label update to the UI thread, where views
		// must be changed. An interrupt during sleep ends the loop through the empty catch, and
		// one between sleeps is caught by isInterrupted.
		timerThread = new Thread() {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						Thread.sleep(1000);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								time = System.currentTimeMillis() - startTime;
								timer.setText(utils.milliSecondsToTimer(time));
							}
						});
					}
				} catch (InterruptedException e) {
				}
			}
		};
		timerThread.start();
	}

	private void stopTheTimer() {
		// timerThread is null until the first block selection starts it.
		if (timerThread != null && timerThread.isAlive()) {
			try {
				timerThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void allTimerActions() {
		// Stopping before starting keeps a single thread writing the label, and the new thread
		// measures from the reset startTime.
		stopTheTimer();
		startTime = System.currentTimeMillis();
		ThreadForTimer();
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity. MainActivity is then started with CLEAR_TOP, so an
		// existing instance comes forward with activities above it removed, and it receives the
		// EXIT extra.
		super.onBackPressed();
		Intent gohome = new Intent(Quizmain.this, MainActivity.class);
		gohome.putExtra("EXIT", true);
		gohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(gohome);
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the timer thread would keep posting label updates after the activity is
		// gone.
		stopTheTimer();
	}
}
