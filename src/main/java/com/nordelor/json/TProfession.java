/*
 * Thirteen String properties for one record, all left null by default and passed through getters
 * and setters unchanged.
 */
package com.nordelor.json;

/**
 * 专业
 */
public class TProfession {
	/**
	 * Unlike TNews or TJxj, no field here has an "" initializer, so a fresh instance reports null
	 * for every property, and string concatenation with one yields the text "null".
	 */
	private String  ps_detail_id;
	private String  college_name;
	private String  profession_name;
	private String  school_name;
	/**
	 * end_time is a plain String with no date parsing or format check here.
	 */
	private String  end_time;
	/**
	 * ps_cost and read_num are text; parse them before arithmetic and guard against null, which
	 * Integer.parseInt rejects with NumberFormatException.
	 */
	private String  ps_cost;
	/**
	 * Each *_ename field pairs with a *_name field for school, college and profession, but the
	 * class fills neither from the other.
	 */
	private String  school_ename;
	private String  e_external_name;
	private String  read_num;
	private String  college_ename;
	private String  profession_ename;
	private String  city_name;
	private String  img_url;

	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getRead_num() {
		return read_num;
	}
	public void setRead_num(String read_num) {
		this.read_num = read_num;
	}
	public String getE_external_name() {
		return e_external_name;
	}
	public void setE_external_name(String e_external_name) {
		this.e_external_name = e_external_name;
	}
	public String getPs_detail_id() {
		return ps_detail_id;
	}
	public void setPs_detail_id(String ps_detail_id) {
		this.ps_detail_id = ps_detail_id;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getSchool_name() {
		return school_name;
	}
	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}
	public String getCollege_name() {
		return college_name;
	}
	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}
	public String getProfession_name() {
		return profession_name;
	}
	public void setProfession_name(String profession_name) {
		this.profession_name = profession_name;
	}
	public String getSchool_ename() {
		return school_ename;
	}
	public void setSchool_ename(String school_ename) {
		this.school_ename = school_ename;
	}
	public String getCollege_ename() {
		return college_ename;
	}
	public void setCollege_ename(String college_ename) {
		this.college_ename = college_ename;
	}
	public String getProfession_ename() {
		return profession_ename;
	}
	public void setProfession_ename(String profession_ename) {
		this.profession_ename = profession_ename;
	}
	public String getPs_cost() {
		return ps_cost;
	}
	public void setPs_cost(String ps_cost) {
		this.ps_cost = ps_cost;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	
	
}
