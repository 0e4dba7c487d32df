package com.renvonix.quiztest;

/**
 * Formats the quiz's elapsed time for the timer view and for LastScreen, which splits it on ":".
 */
public class TimerUtilities {

	/**
	 * Gives "m:ss", for example 187000 ms as "3:07".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		// Integer division drops partial seconds, so 999 ms gives "0:00"; minutes are not capped
		// at 59.
		long seconds = milliseconds / 1000;
		return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
	}
}
