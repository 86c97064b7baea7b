package com.nordelor.json;

/**
 * A test question read from the local database; choose is "" until answered.
 */
public class Question {
	private String id = "";
	private String title = "";
	private String q_1 = "";
	private String q_2 = "";
	private String q_3 = "";
	private String q_4 = "";
	private String q_5 = "";
	private String q_6 = "";
	private String q_7 = "";
	private String choose = "";

	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getQ_1() {
		return q_1;
	}
	public void setQ_1(String q_1) {
		this.q_1 = q_1;
	}
	public String getQ_2() {
		return q_2;
	}
	public void setQ_2(String q_2) {
		this.q_2 = q_2;
	}
	public String getQ_3() {
		return q_3;
	}
	public void setQ_3(String q_3) {
		this.q_3 = q_3;
	}
	public String getQ_4() {
		return q_4;
	}
	public void setQ_4(String q_4) {
		this.q_4 = q_4;
	}
	public String getQ_5() {
		return q_5;
	}
	public void setQ_5(String q_5) {
		this.q_5 = q_5;
	}
	public String getQ_6() {
		return q_6;
	}
	public void setQ_6(String q_6) {
		this.q_6 = q_6;
	}
	public String getQ_7() {
		return q_7;
	}
	public void setQ_7(String q_7) {
		this.q_7 = q_7;
	}
	public String getChoose() {
		return choose;
	}
	public void setChoose(String choose) {
		this.choose = choose;
	}
}
