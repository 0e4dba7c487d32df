/*
 * Drives the quiz screens under Robolectric: Quizmain's question sets, navigation and scoring;
 * LastScreen's result text, answer list and buttons; the game zone's levels, which open as stars
 * are earned; and the timer format. Screens are opened from the menu or directly, and the checks
 * read the intent each screen starts to see what it passes on. Stored question and answer text
 * uses "***" where the screen shows a comma, so expected strings apply the same replacement.
 */
package com.renvonix.quiztest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.classes.MyDBManager;
import com.database.classes.QuestionAnswer;
import com.renvonix.worldorganisations.GameActivity;
import com.renvonix.worldorganisations.MainActivity;
import com.renvonix.worldorganisations.R;
import com.renvonix.worldorganisations.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * The four answer buttons in display order; choose scans them in this order.
	 */
	private static final int[] OPTIONS = { R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD };

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Clicks the option that is, or is not, the stored answer of question k. */
	private static void choose(Quizmain quiz, List<QuestionAnswer> rows, int k, boolean right) {
		// Converted the same way as the option text on screen, so the comparison is against what
		// the option shows; case is ignored.
		String answer = rows.get(k).getCorrectAnswer().replace("***", ",");
		for (int id : OPTIONS) {
			// With right false, the first option that differs from the answer is clicked, which
			// gives a wrong choice; if no option fits, nothing is clicked.
			if (text(quiz, id).equalsIgnoreCase(answer) == right) {
				quiz.findViewById(id).performClick();
				return;
			}
		}
	}

	@Test
	public void quizShowsASetQuestionByQuestionKeepsChoicesAndScoresTheRightOnes() throws Exception {
		MainActivity main = Screens.main();
		main.findViewById(R.id.quiz).performClick();
		Quizmain quiz = Screens.next(main, Quizmain.class);
		List<QuestionAnswer> rows = new MyDBManager(quiz).GetAllQuestionAnswersList();
		Spinner sets = (Spinner) quiz.findViewById(R.id.quizchoice);
		// 445 questions in sets of 20 give 22 full sets; the 5 left over get no entry, so the last
		// entry covers 421-440.
		assertEquals(22, sets.getAdapter().getCount());
		assertEquals("Qns: from 421-440", sets.getAdapter().getItem(21));
		// The first set is shown on open, with each question prefixed "Q) " and its number counted
		// from 1.
		assertEquals("Q) 1. " + rows.get(0).getQuestion().replace("***", ","), text(quiz, R.id.question));

		// Question 1 is answered right and question 2 wrong; the wrong radio id is kept to check
		// it comes back.
		choose(quiz, rows, 0, true);
		quiz.findViewById(R.id.next).performClick();
		choose(quiz, rows, 1, false);
		RadioGroup group = (RadioGroup) quiz.findViewById(R.id.optionsgroup);
		int wrongChoice = group.getCheckedRadioButtonId();
		// Going back and then forward must restore each question's earlier choice.
		quiz.findViewById(R.id.prev).performClick();
		assertTrue(text(quiz, R.id.question).startsWith("Q) 1. "));
		assertTrue(text(quiz, group.getCheckedRadioButtonId()).equalsIgnoreCase(rows.get(0).getCorrectAnswer().replace("***", ",")));
		quiz.findViewById(R.id.next).performClick();
		assertEquals(wrongChoice, group.getCheckedRadioButtonId());
		// k is the zero-based question index. Questions 3 to 16 are answered right, 17 and 18
		// wrong, and 19 and 20 are left blank, so with question 1 this gives the score of 15
		// checked below. The loop ends on question 20.
		for (int k = 2; k < 20; k++) {
			quiz.findViewById(R.id.next).performClick();
			if (k < 16) {
				choose(quiz, rows, k, true);
			} else if (k < 18) {
				choose(quiz, rows, k, false);
			}
		}
		// From question 20, prev shows 19; the next two clicks reach 20 and then finish the set.
		quiz.findViewById(R.id.prev).performClick();
		assertTrue(text(quiz, R.id.question).startsWith("Q) 19. "));
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.next).performClick();
		// The result intent carries the score, the set's end number 20, all 20 questions and
		// answers, and the time as m:ss; it has no game flag because the quiz was opened from the
		// menu.
		Intent results = Screens.started(quiz, LastScreen.class);
		assertEquals(15, results.getIntExtra("score", -1));
		assertEquals(20, results.getIntExtra("questionset", -1));
		assertEquals(20, results.getStringArrayListExtra("questions").size());
		// The answers list holds the correct answers with commas restored, even for questions left
		// blank.
		assertEquals(rows.get(19).getCorrectAnswer().replace("***", ","), results.getStringArrayListExtra("answers").get(19));
		assertTrue(results.getStringExtra("time").matches("\\d+:\\d\\d"));
		assertFalse(results.hasExtra("GAME_ZONE"));
		// Extra clicks after the set has finished; the test then waits until the quiz's timer
		// thread has ended.
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.next).performClick();
		Screens.waitFor(() -> !quiz.timerThread.isAlive());
	}

	@Test
	public void aFullLastBlockIsOfferedAndAnotherSetStartsWithNoChoices() {
		MyDBManager db = new MyDBManager(RuntimeEnvironment.getApplication());
		// Fifteen added rows bring the total to 460, which fills a 23rd set of 20.
		for (int k = 0; k < 15; k++) {
			db.InsertQuestionAnswerData(new QuestionAnswer(1000 + k, "Q" + k + "?", "a", "b", "c", "d", "a"));
		}
		Quizmain quiz = Screens.open(Quizmain.class, new Intent());
		// Runs the main looper's pending tasks so work the screen posted is done before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		Spinner sets = (Spinner) quiz.findViewById(R.id.quizchoice);
		assertEquals("Qns: from 441-460", sets.getAdapter().getItem(22));
		RadioGroup group = (RadioGroup) quiz.findViewById(R.id.optionsgroup);
		// A choice made in the first set must not carry over into the newly selected set.
		quiz.findViewById(R.id.optionB).performClick();
		sets.setSelection(22);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(quiz, R.id.question).startsWith("Q) 441. "));
		// -1 means no radio button is checked.
		assertEquals(-1, group.getCheckedRadioButtonId());
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.prev).performClick();
		assertEquals(-1, group.getCheckedRadioButtonId());
	}

	/**
	 * Builds LastScreen's input: questions 21 and 22 with their answers and a time of 3:07; the
	 * GAME_ZONE flag is added only for game results.
	 */
	private static Intent results(int score, int questionset, boolean game) {
		Intent intent = new Intent().putExtra("score", score).putExtra("time", "3:07").putExtra("questionset", questionset)
				.putStringArrayListExtra("questions", new ArrayList<String>(Arrays.asList("Q) 21. First?", "Q) 22. Second?")))
				.putStringArrayListExtra("answers", new ArrayList<String>(Arrays.asList("One", "Two")));
		return game ? intent.putExtra("GAME_ZONE", true) : intent;
	}

	@Test
	public void resultsShowScoreAndTimeToggleAnswersSpeakCopyShareRetryAndGoHome() {
		LastScreen last = Screens.open(LastScreen.class, results(12, 40, false));
		// 12 out of 20 falls in the Average band, and 3:07 is split on ":" into minutes and
		// seconds.
		assertEquals("Average... Correct Answers: 12 Out of 20 questions.. Keep it Up. You have taken:3 minutes 07 seconds",
				text(last, R.id.resultstatus));
		ListView lv = (ListView) last.findViewById(R.id.list);
		Button answers = (Button) last.findViewById(R.id.ans);
		// The answer list starts hidden; the button toggles the list and its own label.
		assertEquals(View.GONE, lv.getVisibility());
		answers.performClick();
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals("Hide", answers.getText().toString());
		// Each row joins the question and its answer with a newline and "Ans: ".
		assertEquals(Arrays.asList("Q) 21. First?\nAns: One", "Q) 22. Second?\nAns: Two"), Screens.rows(lv, R.id.label));
		// A tap speaks the row, a long press copies it, and the share menu item sends it with a
		// "Shared Via" trailer.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertEquals("Q) 22. Second?\nAns: Two", Screens.spoken());
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		assertEquals("Q) 21. First?\nAns: One", Screens.clipboard(last));
		View second = lv.getChildAt(1);
		// The context menu's target row comes through getMenuInfo, here position 1.
		last.onContextItemSelected(new RoboMenuItem(R.id.menu_share) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterContextMenuInfo(second, 1, 1);
			}
		});
		Intent chooser = shadowOf(last).getNextStartedActivity();
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("Q) 22. Second?\nAns: Two\n\nShared Via\n"));
		answers.performClick();
		assertEquals(View.GONE, lv.getVisibility());

		// A set ending at 40 maps to spinner position 1 (40 / 20 - 1), so retry opens questions 21
		// onward.
		last.findViewById(R.id.retry).performClick();
		Quizmain retry = Screens.next(last, Quizmain.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((Spinner) retry.findViewById(R.id.quizchoice)).getSelectedItemPosition());
		assertTrue(text(retry, R.id.question).startsWith("Q) 21. "));
		last.findViewById(R.id.Home).performClick();
		// Home from a result that is not a game result goes to the main menu with EXIT set.
		assertTrue(Screens.started(last, MainActivity.class).getBooleanExtra("EXIT", false));
	}

	@Test
	public void gameResultsSaveStarsByScoreBandAndTheStarredLevelOpensTheNext() {
		// Scores on each side of the band edges: the test expects 0 stars for 5, 1 for 6 and 9, 2
		// for 10 and 14, and 3 for 15 and 20. The bands are Bad up to 9, Average for 10 and 14,
		// Good at 15 and Excellent at 20.
		int[] scores = { 5, 6, 9, 10, 14, 15, 20 };
		int[] stars = { 0, 1, 1, 2, 2, 3, 3 };
		String[] bands = { "Bad..", "Bad..", "Bad..", "Average...", "Average...", "Good  ...", "Excellent..." };
		for (int k = 0; k < scores.length; k++) {
			// Result k is for level k + 1: its questionset is 20 times the level, and its stars
			// are saved under "RatingBar" plus the level number.
			LastScreen last = Screens.open(LastScreen.class, results(scores[k], 20 * (k + 1), true));
			assertTrue(text(last, R.id.resultstatus).startsWith(bands[k]));
			assertEquals(stars[k], last.getSharedPreferences("Rating", 0).getInt("RatingBar" + (k + 1), 0));
			// Home from a game result goes back to the game screen.
			last.findViewById(R.id.Home).performClick();
			Screens.started(last, GameActivity.class);
		}
		GameActivity game = Screens.open(GameActivity.class, new Intent());
		int[] levels = { R.id.levelnumber1, R.id.levelnumber2, R.id.levelnumber3, R.id.levelnumber4, R.id.levelnumber5,
				R.id.levelnumber6, R.id.levelnumber7, R.id.levelnumber8, R.id.levelnumber9 };
		// A level is enabled when the level before it has stars. Level 1 is always enabled; level
		// 2 stays locked because level 1 got 0 stars, and level 9 stays locked because level 8 has
		// no saved rating.
		boolean[] open = { true, false, true, true, true, true, true, true, false };
		for (int level = 0; level < levels.length; level++) {
			assertEquals("level " + (level + 1), open[level], game.findViewById(levels[level]).isEnabled());
		}
		// Level 7's bar shows the three stars saved for a score of 20.
		assertEquals(3f, ((RatingBar) game.findViewById(R.id.ratingBar7)).getRating(), 0f);
	}

	@Test
	public void gameZoneOpensOnlyLevelOneUntilItHasStarsAndALevelLocksItsOwnSet() {
		MainActivity main = Screens.main();
		main.findViewById(R.id.gamezone).performClick();
		GameActivity game = Screens.next(main, GameActivity.class);
		assertTrue(game.findViewById(R.id.levelnumber1).isEnabled());
		assertFalse(game.findViewById(R.id.levelnumber2).isEnabled());
		assertFalse(game.findViewById(R.id.levelnumber20).isEnabled());
		// Two stars for level 19 unlock level 20 only; level 19 itself stays locked because level
		// 18 has no rating.
		game.getSharedPreferences("Rating", 0).edit().putInt("RatingBar19", 2).commit();
		main.findViewById(R.id.gamezone).performClick();
		game = Screens.next(main, GameActivity.class);
		assertEquals(2f, ((RatingBar) game.findViewById(R.id.ratingBar19)).getRating(), 0f);
		assertTrue(game.findViewById(R.id.levelnumber20).isEnabled());
		assertFalse(game.findViewById(R.id.levelnumber19).isEnabled());
		// A level opens the quiz locked to its own set: level 20 is spinner position 19, which
		// starts at question 381.
		game.findViewById(R.id.levelnumber20).performClick();
		Quizmain quiz = Screens.next(game, Quizmain.class);
		shadowOf(Looper.getMainLooper()).idle();
		Spinner sets = (Spinner) quiz.findViewById(R.id.quizchoice);
		assertFalse(sets.isEnabled());
		assertEquals(19, sets.getSelectedItemPosition());
		assertTrue(text(quiz, R.id.question).startsWith("Q) 381. "));
	}

	@Test
	public void timerShowsMinutesAndTwoDigitSeconds() {
		TimerUtilities utils = new TimerUtilities();
		// Leftover milliseconds are dropped, so 999 ms gives 0:00; seconds are always padded to
		// two digits.
		assertEquals("0:00", utils.milliSecondsToTimer(999));
		assertEquals("3:07", utils.milliSecondsToTimer(187000));
		assertEquals("10:00", utils.milliSecondsToTimer(600000));
	}
}
