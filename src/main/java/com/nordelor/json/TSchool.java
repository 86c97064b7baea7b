/*
 * Holds the summary data for one school as strings that start empty: names, image url, flags,
 * nature, feature, city, pm and order_by. Values pass in and out only through get/set pairs, with
 * no validation or conversion.
 */
package com.nordelor.json;

/**
 * 大学信息
 */
public class TSchool {

	/**
	 * Flag-like fields such as is_double and is_jxj are Strings, not booleans, so the class
	 * imposes no set of allowed values. Likewise order_by is kept as text, and nothing here sorts
	 * by it.
	 */
	private String school_name="",
				   school_id="",
				   school_ename="",
				   img_url="",
				   is_double="",//是否双一流
				   school_nature_name="",
				   school_feature_name="",
				   city_name="",
				   is_jxj="",
				   pm = "",
				   order_by ="";

	/**
	 * pm here is a single String, whereas TProfessionOne uses pm for a list of TColumn.
	 */
	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getIs_jxj() {
		return is_jxj;
	}

	public void setIs_jxj(String is_jxj) {
		this.is_jxj = is_jxj;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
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

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getIs_double() {
		return is_double;
	}

	public void setIs_double(String is_double) {
		this.is_double = is_double;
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
	
	
}
