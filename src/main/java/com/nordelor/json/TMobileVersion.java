/*
 * Eight String properties, all null by default, with getters and setters that store and return
 * values unchanged.
 */
package com.nordelor.json;

/**
 * @description app版本更新数据
 */
public class TMobileVersion {
	
	private String mv_id;
	/**
	 * later_mv_id has the same type as mv_id, but nothing here checks that it refers to another
	 * instance or differs from mv_id.
	 */
	private String later_mv_id;
	private String create_time;
	/**
	 * version_num is text, so String.compareTo puts "9" after "10"; a numeric comparison needs
	 * parsing first.
	 */
	private String version_num;
	private String version_note;
	private String status;
	private String version_name;
	private String mobile_type;
	
	public String getMv_id() {
		return mv_id;
	}
	public void setMv_id(String mv_id) {
		this.mv_id = mv_id;
	}
	public String getLater_mv_id() {
		return later_mv_id;
	}
	public void setLater_mv_id(String later_mv_id) {
		this.later_mv_id = later_mv_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getVersion_num() {
		return version_num;
	}
	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}
	public String getVersion_note() {
		return version_note;
	}
	public void setVersion_note(String version_note) {
		this.version_note = version_note;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getVersion_name() {
		return version_name;
	}
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
	public String getMobile_type() {
		return mobile_type;
	}
	public void setMobile_type(String mobile_type) {
		this.mobile_type = mobile_type;
	}
	


}
