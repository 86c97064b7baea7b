/*
 * Mutable bean of thirteen String properties, each initialized to "" and read or written through a
 * pass-through getter and setter. Because defaults are "", a serializer that skips nulls still
 * emits every property for a fresh instance; only an explicit setter call with null changes that.
 */
package com.nordelor.json;

public class TJxj {


	
	private String project_id = "";
	private String project_img = "";
	private String project_title = "";         
	/**
	 * img_url sits beside project_img; the class keeps them as independent values with no rule
	 * linking them.
	 */
	private String img_url = ""; 
	private String project_desc = "";
	/**
	 * read_count and cost are held as text, so a caller incrementing read_count must parse it,
	 * turn "41" into 41, add one, and store "42".
	 */
	private String read_count = "";
	private String cost = "";
	private String jzrq = "";
	private String xl = "";
	private String zzqx = "";				  
	private String city_name = "";
	private String w_type = "";
	/**
	 * type_name and w_type are separate fields; setting one leaves the other unchanged.
	 */
	private String type_name="";
	
	
	
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getProject_id() {
		return project_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public String getProject_img() {
		return project_img;
	}
	public void setProject_img(String project_img) {
		this.project_img = project_img;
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
	public String getXl() {
		return xl;
	}
	public void setXl(String xl) {
		this.xl = xl;
	}
	
	public String getJzrq() {
		return jzrq;
	}
	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}
	public String getZzqx() {
		return zzqx;
	}
	public void setZzqx(String zzqx) {
		this.zzqx = zzqx;
	}
	public String getRead_count() {
		return read_count;
	}
	public void setRead_count(String read_count) {
		this.read_count = read_count;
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


	
	


}
