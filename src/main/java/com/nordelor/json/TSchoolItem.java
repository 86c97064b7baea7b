/*
 * Holds one item tied to a school through school_id, all as strings reached through get/set pairs.
 * It carries several ids with display names (e_external_name, time_name, p_name), a descs text,
 * p_value and i_code.
 */
package com.nordelor.json;

/**
 * 大学录取信息
 */
public class TSchoolItem {

	/**
	 * Ids sit next to matching name fields, for example e_external_id with e_external_name and
	 * time_id with time_name. Nothing here keeps a pair consistent, so changing one through its
	 * setter leaves the other as it was.
	 */
	private String s_item_id="",
				   school_id="",
				   e_external_id="",
				   time_id="",
				   descs="",
				   p_value="",
				   i_code="",
				   p_name="",
				   e_external_name="",
				   time_name="";

	public String getE_external_name() {
		return e_external_name;
	}

	public void setE_external_name(String e_external_name) {
		this.e_external_name = e_external_name;
	}

	public String getTime_name() {
		return time_name;
	}

	public void setTime_name(String time_name) {
		this.time_name = time_name;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getS_item_id() {
		return s_item_id;
	}

	public void setS_item_id(String s_item_id) {
		this.s_item_id = s_item_id;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getE_external_id() {
		return e_external_id;
	}

	public void setE_external_id(String e_external_id) {
		this.e_external_id = e_external_id;
	}

	public String getTime_id() {
		return time_id;
	}

	public void setTime_id(String time_id) {
		this.time_id = time_id;
	}

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public String getP_value() {
		return p_value;
	}

	public void setP_value(String p_value) {
		this.p_value = p_value;
	}

	public String getI_code() {
		return i_code;
	}

	public void setI_code(String i_code) {
		this.i_code = i_code;
	}
	
}
