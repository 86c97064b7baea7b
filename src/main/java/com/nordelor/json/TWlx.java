/*
 * Holds one project record as eighteen text fields, each with a getter and a setter and no other
 * logic. Every field starts as "", so a getter returns the empty string rather than null until its
 * setter is called. A setter stores its argument as given, null included. No method checks,
 * converts or links values, so setters may be called in any order.
 */
package com.nordelor.json;

public class TWlx {

	private String project_id = "";
	private String project_title = "";
	private String project_desc = "";
	private String img_url = "";
	/**
	 * read_count, signup_count and total_count are held as text, so summing or numeric sorting
	 * needs parsing first, and the "" default does not parse as a number.
	 */
	private String read_count = "";
	private String signup_count = "";
	private String total_count = "";
	/**
	 * is_my is a String, not a boolean; no value set on it is checked, so it has to be compared as
	 * text.
	 */
	private String is_my = "";
	private String w_type = "";
	private String city_name = "";
	private String type_name = "";
	private String endtime_day = "";
	/**
	 * cost and endtime_day are text as well and keep whatever format the setter receives.
	 */
	private String cost = "";
	
	/**
	 * Nothing here requires begin_time to come before end_time, and either may stay empty.
	 */
	private String begin_time = "";
	private String end_time = "";
	
	private String town_name = "";
	private String receipt_name = "";
	private String promulgator = "";
	
	
	public String getTown_name() {
		return town_name;
	}

	public void setTown_name(String town_name) {
		this.town_name = town_name;
	}

	public String getReceipt_name() {
		return receipt_name;
	}

	public void setReceipt_name(String receipt_name) {
		this.receipt_name = receipt_name;
	}

	public String getPromulgator() {
		return promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getEndtime_day() {
		return endtime_day;
	}

	public void setEndtime_day(String endtime_day) {
		this.endtime_day = endtime_day;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getProject_title() {
		return project_title;
	}

	public void setProject_title(String project_title) {
		this.project_title = project_title;
	}

	public String getProject_desc() {
		return project_desc;
	}

	public void setProject_desc(String project_desc) {
		this.project_desc = project_desc;
	}

	public String getW_type() {
		return w_type;
	}

	public void setW_type(String w_type) {
		this.w_type = w_type;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getRead_count() {
		return read_count;
	}

	public void setRead_count(String read_count) {
		this.read_count = read_count;
	}

	public String getSignup_count() {
		return signup_count;
	}

	public void setSignup_count(String signup_count) {
		this.signup_count = signup_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getIs_my() {
		return is_my;
	}

	public void setIs_my(String is_my) {
		this.is_my = is_my;
	}

}
