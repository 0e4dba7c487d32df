/*
 * Main menu screen: onCreate builds the speech engine and sends each of the five menu buttons to
 * onClick, which starts the section that matches the tapped view's id. The engine is kept in a
 * static field so other screens can call speakOut without an instance. That only works after a
 * MainActivity has been created.
 */
package com.renvonix.worldorganisations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;

import com.renvonix.quiztest.Quizmain;
import com.solvavex.openchat.OpenMessaging;

import java.util.Locale;

/**
 * Main menu: sets up the text-to-speech that every screen speaks through and opens the sections.
 */
public class MainActivity extends Activity implements OnInitListener, OnClickListener {

	/**
	 * Static so speakOut can reach it; it stays null until onCreate runs, and each new
	 * MainActivity replaces it with a fresh engine.
	 */
	public static TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Setup is asynchronous: the engine reports back through onInit on this activity.
		tts = new TextToSpeech(getApplicationContext(), this);
		findViewById(R.id.organisations).setOnClickListener(this);
		findViewById(R.id.livenews).setOnClickListener(this);
		findViewById(R.id.quiz).setOnClickListener(this);
		findViewById(R.id.gamezone).setOnClickListener(this);
		findViewById(R.id.openchat).setOnClickListener(this);
	}

	@Override
	public void onInit(int status) {
		// If setup fails, no language is set.
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
		}
	}

	public static void speakOut(String text) {
		// QUEUE_FLUSH drops any speech still queued, so new text cuts off whatever was being
		// spoken.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.organisations:
			startActivity(new Intent(this, SecondActivity.class));
			break;
		case R.id.livenews:
			startActivity(new Intent(this, LiveNewsSection.class));
			break;
		case R.id.quiz:
			startActivity(new Intent(this, Quizmain.class));
			break;
		case R.id.gamezone:
			startActivity(new Intent(this, GameActivity.class));
			break;
		case R.id.openchat:
			startActivity(new Intent(this, OpenMessaging.class));
			break;
		}
	}
}
