package com.renvonix.quiztest;

/**
 * One answered question: its index, text, the user's answer and the correct answer.
 */
public class UserAnswers {
	/**
	 * Fields are package-private with no getters, so only this package reads them.
	 */
	int questionNo;
	String question;
	String userAnswer;
	String correctAnswer;

	public UserAnswers(int questionNo, String question, String userAnswer, String correctAnswer) {
		this.questionNo = questionNo;
		this.question = question;
		this.userAnswer = userAnswer;
		this.correctAnswer = correctAnswer;
	}
}
