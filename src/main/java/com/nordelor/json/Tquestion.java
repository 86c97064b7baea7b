/*
 * Holds one user's question and answer as five text fields, each starting as "" and reachable
 * through a getter and a setter.
 */
package com.nordelor.json;

public class Tquestion {

	private String user_question_id = "";
	private String user_id = "";
	private String user_question = "";
	private String user_answer = "";
	
	/**
	 * user_answerall is stored apart from user_answer; nothing here derives one from the other or
	 * keeps them in step.
	 */
	private String user_answerall="";
	
	
	public String getUser_answerall() {
		return user_answerall;
	}
	public void setUser_answerall(String user_answerall) {
		this.user_answerall = user_answerall;
	}
	public String getUser_question_id() {
		return user_question_id;
	}
	public void setUser_question_id(String user_question_id) {
		this.user_question_id = user_question_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_question() {
		return user_question;
	}
	public void setUser_question(String user_question) {
		this.user_question = user_question;
	}
	public String getUser_answer() {
		return user_answer;
	}
	public void setUser_answer(String user_answer) {
		this.user_answer = user_answer;
	}
	
}
