package com.database.classes;

/**
 * Row holder for one quiz question, filled from the seven worldquiz columns read by
 * MyDBManager.GetAllQuestionAnswersList in their query order.
 */
public class QuestionAnswer {
	int qNo;
	String question;
	String optionA;
	String optionB;
	String optionC;
	String optionD;
	String correctAnswer;

	/**
	 * Arguments follow the query's column order. correctAnswer must equal one of the four option
	 * strings exactly, as the database test checks.
	 */
	public QuestionAnswer(int qNo, String question, String optionA, String optionB, String optionC, String optionD, String correctAnswer)
	{
		this.qNo=qNo;
		this.question=question;
		this.optionA=optionA;
		this.optionB=optionB;
		this.optionC=optionC;
		this.optionD=optionD;
		this.correctAnswer=correctAnswer;
	}

	public int getqNo() {
		return qNo;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}
}
