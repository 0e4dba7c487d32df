/*
 * Checks MyDBManager against the database built from the bundled SQL. Every category table must
 * have at least four acronyms. A lookup returns all six fields of a row, or null when the acronym
 * is not in that table. Every quiz question must be unique, with its correct answer among its four
 * options. The test then inserts a question and updates a row, and reads both back through a
 * second manager.
 */
package com.database.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bundledDatabaseListsReadsInsertsAndUpdates() {
		MyDBManager db = new MyDBManager(context);
		for (String table : new String[] { "unorg", "financialorg", "political", "sportsorg", "otherorg" }) {
			assertTrue(table, db.GetAllAcronymsList(table).size() >= 4);
		}
		OrgList fifa = db.GetAllOrgList("sportsorg", "FIFA");
		assertEquals(Arrays.asList("FIFA", "Fédération Internationale de Football Association", "Zurich", "President",
				"Switzerland", "1904"), Arrays.asList(fifa.getAcronyms(), fifa.getAgency(), fifa.getHeadquarters(),
						fifa.getHead(), fifa.getCountry(), fifa.getEstablished()));
		assertNull(db.GetAllOrgList("sportsorg", "WHO"));

		List<QuestionAnswer> questions = db.GetAllQuestionAnswersList();
		// 445 is the number of questions in the bundled SQL; the counts of 446 and index 445
		// further down build on it.
		assertEquals(445, questions.size());
		HashSet<String> asked = new HashSet<String>();
		for (QuestionAnswer q : questions) {
			assertTrue(asked.add(q.getQuestion()));
			assertTrue(Arrays.asList(q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getOptionD())
					.contains(q.getCorrectAnswer()));
		}

		assertTrue(db.InsertQuestionAnswerData(new QuestionAnswer(1000, "Q?", "a", "b", "c", "d", "b")));
		// The second insert reuses question number 1000 and is expected to report false.
		assertFalse(db.InsertQuestionAnswerData(new QuestionAnswer(1000, "Again?", "a", "b", "c", "d", "a")));
		db.UpdateFromServer("unorg", 3, "Acting Director-General", "Ethiopia");

		// A new manager reads the insert and update back from the database, not from the first
		// manager's objects.
		MyDBManager reopened = new MyDBManager(context);
		List<QuestionAnswer> after = reopened.GetAllQuestionAnswersList();
		assertEquals(446, after.size());
		assertEquals("Q?", after.get(445).getQuestion());
		OrgList who = reopened.GetAllOrgList("unorg", "WHO");
		assertEquals("Acting Director-General", who.getHead());
		assertEquals("Ethiopia", who.getCountry());
	}
}
