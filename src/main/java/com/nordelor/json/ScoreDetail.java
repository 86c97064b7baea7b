/*
 * Mutable bean of seven String properties with plain accessors and no logic between them.
 */
package com.nordelor.json;

public class ScoreDetail {

	/**
	 * Every field starts as the empty string rather than null, so a new instance reports each
	 * property as "" until a setter runs; passing null to a setter replaces that default with
	 * null.
	 */
	private String kind_1 = "";
	private String kind_2 = "";
	private String kind_3 = "";
	private String kind_4 = "";
	private String type = "";
	private String user_id = "";
	private String before_id = "";

	public String getKind_1() {
		return kind_1;
	}

	public void setKind_1(String kind_1) {
		this.kind_1 = kind_1;
	}

	public String getKind_2() {
		return kind_2;
	}

	public void setKind_2(String kind_2) {
		this.kind_2 = kind_2;
	}

	public String getKind_3() {
		return kind_3;
	}

	public void setKind_3(String kind_3) {
		this.kind_3 = kind_3;
	}

	public String getKind_4() {
		return kind_4;
	}

	public void setKind_4(String kind_4) {
		this.kind_4 = kind_4;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBefore_id() {
		return before_id;
	}

	public void setBefore_id(String before_id) {
		this.before_id = before_id;
	}
	
}
