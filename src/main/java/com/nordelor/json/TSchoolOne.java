/*
 * Holds the full detail of one school: descriptive text, counters and integral values as strings,
 * a TJxj list, and two TColumn lists, columnSchool and columnQx. There is no logic; values go in
 * by setters and come out by getters, in any order. Every String starts empty and every list as
 * its own new ArrayList, so a fresh object returns no null until a setter is given null. List
 * getters return the live list, and list setters store the given reference without copying.
 */
package com.nordelor.json;

public class TSchoolOne {

	/**
	 * Counters and integral values such as read_num, collect_count, unlock_count, user_integral
	 * and object_integral are Strings and are never parsed here. Any numeric comparison, for
	 * example between user_integral and object_integral, needs the caller to parse both and to
	 * handle the empty default first.
	 */
	private String school_id="",
			   school_ename="",
			   school_name="",
			   school_nature_name="",
			   school_feature_name="",
			   city_name="",
			   school_address="",
			   img_url="",
			   school_enroll="",
			   is_double="",
			   create_time="",
			   is_school_in="",//是否签约院校
			   e_external_name="",
			   school_desc = "",
			   read_num = "",
			   lable = "",
			   lang_s = "",
			   lession_s = "",
			   acadmic_s = "",
			   pm = "",
			   cost_s = "",
			   sdata_s = "",
			   apply_s = "",
			   time_rx = "",
			   sq_cost = "",
			   require = "",//基本要求
			   sq_require = "",//报名所需材料
			   time_s = "",
			   other_require = "",//其他语言要求
			   collect_count="",
			   unlock_count="",//点亮星数
			   user_integral="",//用户积分
			   object_integral="",//解锁下一等级所需积分
			   jy="";
	
	
	
	private java.util.List<TColumn> columnSchool = new java.util.ArrayList<TColumn>();
	
	private String jxj_s="";//奖学金说明
	
	private java.util.List<TJxj> jxj_list = new java.util.ArrayList<TJxj>();//奖学金列表
	
	
	public String getJxj_s() {
		return jxj_s;
	}
	public void setJxj_s(String jxj_s) {
		this.jxj_s = jxj_s;
	}
	/**
	 * Returns the list held by this object, not a copy, so adding items through it changes this
	 * object.
	 */
	public java.util.List<TJxj> getJxj_list() {
		return jxj_list;
	}
	/**
	 * Stores the passed list as is; null is not replaced by an empty list, so getJxj_list then
	 * returns null.
	 */
	public void setJxj_list(java.util.List<TJxj> jxj_list) {
		this.jxj_list = jxj_list;
	}
	public String getJy() {
		return jy;
	}
	public void setJy(String jy) {
		this.jy = jy;
	}
	public java.util.List<TColumn> getColumnQx() {
		return columnQx;
	}
	public void setColumnQx(java.util.List<TColumn> columnQx) {
		this.columnQx = columnQx;
	}
	public String getSq_cost() {
		return sq_cost;
	}
	public void setSq_cost(String sq_cost) {
		this.sq_cost = sq_cost;
	}
	/**
	 * require is a String here but a List of TProRequire in TProfessionOne, so the two cannot be
	 * assigned to each other directly.
	 */
	public String getRequire() {
		return require;
	}
	public void setRequire(String require) {
		this.require = require;
	}
	public String getSq_require() {
		return sq_require;
	}
	public void setSq_require(String sq_require) {
		this.sq_require = sq_require;
	}
	public String getTime_s() {
		return time_s;
	}
	public void setTime_s(String time_s) {
		this.time_s = time_s;
	}
	public String getOther_require() {
		return other_require;
	}
	public void setOther_require(String other_require) {
		this.other_require = other_require;
	}
	/**
	 * Declared after the methods that use it; Java lets method bodies refer to a field declared
	 * anywhere in the class. Its initializer still runs at construction like the others, so moving
	 * the declaration changes nothing.
	 */
	private java.util.List<TColumn> columnQx = new java.util.ArrayList<TColumn>();
	public String getApply_s() {
		return apply_s;
	}
	public void setApply_s(String apply_s) {
		this.apply_s = apply_s;
	}
	
	/**
	 * The read counter is read_num, while the saved counter is collect_count, not collect_num as
	 * in TProfessionOne; mapping code must use these exact names.
	 */
	public String getRead_num() {
		return read_num;
	}
	public void setRead_num(String read_num) {
		this.read_num = read_num;
	}
	/**
	 * Like the other list getters, this hands out the live list rather than a copy.
	 */
	public java.util.List<TColumn> getColumnSchool() {
		return columnSchool;
	}
	public void setColumnSchool(java.util.List<TColumn> columnSchool) {
		this.columnSchool = columnSchool;
	}
	public String getCollect_count() {
		return collect_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}
	public String getUnlock_count() {
		return unlock_count;
	}
	public void setUnlock_count(String unlock_count) {
		this.unlock_count = unlock_count;
	}
	public String getUser_integral() {
		return user_integral;
	}
	public void setUser_integral(String user_integral) {
		this.user_integral = user_integral;
	}
	public String getObject_integral() {
		return object_integral;
	}
	public void setObject_integral(String object_integral) {
		this.object_integral = object_integral;
	}
	public String getTime_rx() {
		return time_rx;
	}
	public void setTime_rx(String time_rx) {
		this.time_rx = time_rx;
	}
	public String getSchool_id() {
		return school_id;
	}
	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}
	public String getSchool_ename() {
		return school_ename;
	}
	public void setSchool_ename(String school_ename) {
		this.school_ename = school_ename;
	}
	public String getSchool_name() {
		return school_name;
	}
	public void setSchool_name(String school_name) {
		this.school_name = school_name;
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
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getSchool_address() {
		return school_address;
	}
	public void setSchool_address(String school_address) {
		this.school_address = school_address;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getSchool_enroll() {
		return school_enroll;
	}
	public void setSchool_enroll(String school_enroll) {
		this.school_enroll = school_enroll;
	}
	public String getIs_double() {
		return is_double;
	}
	public void setIs_double(String is_double) {
		this.is_double = is_double;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getLable() {
		return lable;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
	public String getIs_school_in() {
		return is_school_in;
	}
	public void setIs_school_in(String is_school_in) {
		this.is_school_in = is_school_in;
	}
	public String getE_external_name() {
		return e_external_name;
	}
	public void setE_external_name(String e_external_name) {
		this.e_external_name = e_external_name;
	}
	/**
	 * pm here is a String, matching TSchool but not TProfessionOne, where pm is a list of TColumn.
	 */
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getLang_s() {
		return lang_s;
	}
	public void setLang_s(String lang_s) {
		this.lang_s = lang_s;
	}
	public String getLession_s() {
		return lession_s;
	}
	public void setLession_s(String lession_s) {
		this.lession_s = lession_s;
	}
	public String getAcadmic_s() {
		return acadmic_s;
	}
	public void setAcadmic_s(String acadmic_s) {
		this.acadmic_s = acadmic_s;
	}
	public String getCost_s() {
		return cost_s;
	}
	public void setCost_s(String cost_s) {
		this.cost_s = cost_s;
	}
	public String getSdata_s() {
		return sdata_s;
	}
	public void setSdata_s(String sdata_s) {
		this.sdata_s = sdata_s;
	}
	public String getSchool_desc() {
		return school_desc;
	}
	public void setSchool_desc(String school_desc) {
		this.school_desc = school_desc;
	}
	
	
}
