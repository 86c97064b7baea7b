/*
 * Nineteen String properties for one listed item, each initialized to "" and passed through its
 * getter and setter without conversion. Setters accept null and overwrite the "" default, so code
 * reading these values later can still see null. Accessor names follow the fields with only the
 * first letter capitalized, so bean introspection reports property names matching the fields, for
 * example getW_type gives w_type.
 */
package com.nordelor.json;

public class TNews {
	
	private String user_id="";
	private String word_title="";
	private String xiaoshi="";
	/**
	 * comment_num, collect_num and read_num are text counts; a caller bumping one must parse, add
	 * and store the string back, so "7" becomes "8".
	 */
	private String comment_num="";
	private String collect_num="";
	private String img_url="";
	private String word_desc="";
	private String word_id="";
	/**
	 * is_collect is a String, not a boolean; the class does not restrict which strings it holds.
	 */
	private String is_collect="";
	private String scale="";
	private String word_type_name="";
	private String ad_id="";
	private String w_type="";
	/**
	 * The accessors getBussiness_name and setBussiness_name carry the field's spelling, so the
	 * property exposed through them is bussiness_name.
	 */
	private String bussiness_name = "";
	private String city_name="";
	private String type_name="";
	private String read_num="";
	/**
	 * word_img sits beside img_url; the two are stored independently with no rule between them.
	 */
	private String word_img = "";
	private String beikao_type = "";
	
	public String getWord_img() {
		return word_img;
	}
	public void setWord_img(String word_img) {
		this.word_img = word_img;
	}
	public String getBeikao_type() {
		return beikao_type;
	}
	public void setBeikao_type(String beikao_type) {
		this.beikao_type = beikao_type;
	}
	public String getRead_num() {
		return read_num;
	}
	public void setRead_num(String read_num) {
		this.read_num = read_num;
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
	public String getBussiness_name() {
		return bussiness_name;
	}
	public void setBussiness_name(String bussiness_name) {
		this.bussiness_name = bussiness_name;
	}
	public String getWord_title() {
		return word_title;
	}
	public void setWord_title(String word_title) {
		this.word_title = word_title;
	}
	public String getComment_num() {
		return comment_num;
	}
	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
	public String getCollect_num() {
		return collect_num;
	}
	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getWord_desc() {
		return word_desc;
	}
	public void setWord_desc(String word_desc) {
		this.word_desc = word_desc;
	}
	public String getWord_id() {
		return word_id;
	}
	public void setWord_id(String word_id) {
		this.word_id = word_id;
	}
	public String getIs_collect() {
		return is_collect;
	}
	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public String getXiaoshi() {
		return xiaoshi;
	}
	public void setXiaoshi(String xiaoshi) {
		this.xiaoshi = xiaoshi;
	}
	public String getWord_type_name() {
		return word_type_name;
	}
	public void setWord_type_name(String word_type_name) {
		this.word_type_name = word_type_name;
	}
	public String getAd_id() {
		return ad_id;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public String getW_type() {
		return w_type;
	}
	public void setW_type(String w_type) {
		this.w_type = w_type;
	}
	
}
