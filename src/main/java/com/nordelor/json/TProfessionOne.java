/*
 * Holds the data for one profession record together with its school and college: a flat set of
 * text properties plus seven lists, four of plain strings, one of TProRequire and two of TColumn.
 * There is no logic here; data goes in through setters and comes out through getters, and no order
 * of calls is required. Each String starts as an empty string and each list as its own new
 * ArrayList. So an object built with the implicit no-arg constructor returns no null from any
 * getter until a setter is given null.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业详情
 */
public class TProfessionOne {

	/**
	 * Every value here is kept as a String and is never parsed or checked, so callers must convert
	 * and validate it themselves. That includes counts such as read_num and collect_num and the
	 * dates start_time and end_time. An unset property reads as "" rather than null, so this
	 * object cannot tell "never set" from "set to empty".
	 */
	private String ps_detail_id="",
				   read_num="",
				   collect_num="",
				   profession_name="",profession_ename="",
				   img_url="",
				   end_time="",//结束招生日期
				   start_time="",
				   ps_cost="",
				   e_external_name="",
				   ps_note="",
				   school_length_name="",
				   ps_interfix="",
				   ps_situation="",
				   lang="",
				   form_class_name="",
				   school_name="",
				   school_ename="",
				   college_name="",
				   college_ename="",
				   school_address="",facuty_name="",		   
				   school_nature_name="",
				   school_feature_name="",
				   school_num="",
				   city_name="",
				   place_name="",
				   degree_name="",
				   pro_enroll="",
				   is_double="";
	
	/**
	 * Each instance creates its own fresh ArrayList, so two new objects never share a list unless
	 * a setter hands the same reference to both.
	 */
	private List<String> jxj = new ArrayList<String>();
	private List<String> go = new ArrayList<String>();
	private List<String> alumnus = new ArrayList<String>();
	private List<String> achieve = new ArrayList<String>();
	/**
	 * require here is a list of TProRequire, while TSchoolOne declares a String field of the same
	 * name, so code moving data between the two cannot copy it across directly.
	 */
	private List<TProRequire> require = new ArrayList<TProRequire>();
	/**
	 * pm and qx both hold TColumn items; in TSchool and TSchoolOne a property named pm is a plain
	 * String instead.
	 */
	private List<TColumn> pm = new ArrayList<TColumn>();
	private List<TColumn> qx = new ArrayList<TColumn>();
	
	public String getPs_detail_id() {
		return ps_detail_id;
	}
	public void setPs_detail_id(String ps_detail_id) {
		this.ps_detail_id = ps_detail_id;
	}
	public String getRead_num() {
		return read_num;
	}
	public void setRead_num(String read_num) {
		this.read_num = read_num;
	}
	public String getCollect_num() {
		return collect_num;
	}
	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}
	public String getProfession_name() {
		return profession_name;
	}
	public void setProfession_name(String profession_name) {
		this.profession_name = profession_name;
	}
	public String getSchool_name() {
		return school_name;
	}
	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}
	public String getSchool_ename() {
		return school_ename;
	}
	public void setSchool_ename(String school_ename) {
		this.school_ename = school_ename;
	}
	public String getCollege_name() {
		return college_name;
	}
	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}
	public String getCollege_ename() {
		return college_ename;
	}
	public void setCollege_ename(String college_ename) {
		this.college_ename = college_ename;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getPs_cost() {
		return ps_cost;
	}
	public void setPs_cost(String ps_cost) {
		this.ps_cost = ps_cost;
	}
	public String getE_external_name() {
		return e_external_name;
	}
	public void setE_external_name(String e_external_name) {
		this.e_external_name = e_external_name;
	}
	public String getPs_note() {
		return ps_note;
	}
	public void setPs_note(String ps_note) {
		this.ps_note = ps_note;
	}
	public String getSchool_length_name() {
		return school_length_name;
	}
	public void setSchool_length_name(String school_length_name) {
		this.school_length_name = school_length_name;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	public String getForm_class_name() {
		return form_class_name;
	}
	public void setForm_class_name(String form_class_name) {
		this.form_class_name = form_class_name;
	}
	public String getSchool_address() {
		return school_address;
	}
	public void setSchool_address(String school_address) {
		this.school_address = school_address;
	}
	public String getPs_interfix() {
		return ps_interfix;
	}
	public void setPs_interfix(String ps_interfix) {
		this.ps_interfix = ps_interfix;
	}
	public String getPs_situation() {
		return ps_situation;
	}
	public void setPs_situation(String ps_situation) {
		this.ps_situation = ps_situation;
	}
	/**
	 * Returns the list itself, not a copy: adding to or clearing the returned list changes this
	 * object's content directly.
	 */
	public List<String> getJxj() {
		return jxj;
	}
	/**
	 * Stores the caller's reference as is, with no copy and no null check; later changes to that
	 * list show up here, and passing null makes getJxj return null.
	 */
	public void setJxj(List<String> jxj) {
		this.jxj = jxj;
	}
	public List<String> getGo() {
		return go;
	}
	public void setGo(List<String> go) {
		this.go = go;
	}
	public List<String> getAlumnus() {
		return alumnus;
	}
	public void setAlumnus(List<String> alumnus) {
		this.alumnus = alumnus;
	}
	public List<String> getAchieve() {
		return achieve;
	}
	public void setAchieve(List<String> achieve) {
		this.achieve = achieve;
	}
	public List<TProRequire> getRequire() {
		return require;
	}
	public void setRequire(List<TProRequire> require) {
		this.require = require;
	}
	public String getProfession_ename() {
		return profession_ename;
	}
	public void setProfession_ename(String profession_ename) {
		this.profession_ename = profession_ename;
	}
	public String getPro_enroll() {
		return pro_enroll;
	}
	public void setPro_enroll(String pro_enroll) {
		this.pro_enroll = pro_enroll;
	}
	public String getIs_double() {
		return is_double;
	}
	public void setIs_double(String is_double) {
		this.is_double = is_double;
	}
	public String getFacuty_name() {
		return facuty_name;
	}
	public void setFacuty_name(String facuty_name) {
		this.facuty_name = facuty_name;
	}
	public String getSchool_nature_name() {
		return school_nature_name;
	}
	public void setSchool_nature_name(String school_nature_name) {
		this.school_nature_name = school_nature_name;
	}
	public String getSchool_feature_name() {
		return school_feature_name;
	}
	public void setSchool_feature_name(String school_feature_name) {
		this.school_feature_name = school_feature_name;
	}
	public String getSchool_num() {
		return school_num;
	}
	public void setSchool_num(String school_num) {
		this.school_num = school_num;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getPlace_name() {
		return place_name;
	}
	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}
	public String getDegree_name() {
		return degree_name;
	}
	public void setDegree_name(String degree_name) {
		this.degree_name = degree_name;
	}
	public List<TColumn> getPm() {
		return pm;
	}
	public void setPm(List<TColumn> pm) {
		this.pm = pm;
	}
	public List<TColumn> getQx() {
		return qx;
	}
	public void setQx(List<TColumn> qx) {
		this.qx = qx;
	}
}
