/*
 * Holds one forum section as five text fields with a getter and setter each. All start as "", so
 * getters return "" rather than null until set, and no value is checked or converted.
 */
package com.nordelor.json;

public class Tforum {

	private String forum_id ="";
	private String forum_gz = "";
	private String forum_name = "";
	/**
	 * order_by is text, so comparing two values orders them as strings, not numbers.
	 */
	private String order_by	= "";
	private String city_id = "";
	public String getForum_id() {
		return forum_id;
	}
	public void setForum_id(String forum_id) {
		this.forum_id = forum_id;
	}
	public String getForum_gz() {
		return forum_gz;
	}
	public void setForum_gz(String forum_gz) {
		this.forum_gz = forum_gz;
	}
	public String getForum_name() {
		return forum_name;
	}
	public void setForum_name(String forum_name) {
		this.forum_name = forum_name;
	}
	public String getOrder_by() {
		return order_by;
	}
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	
}
