/*
 * Three String properties, each defaulting to "", with pass-through accessors.
 */
package com.nordelor.json;

/**
 * @description 积分数据
 */
public class TIntegral {
	
	/**
	 * Counts and point totals are kept as text, so comparing "9" and "10" as strings orders them
	 * wrongly; parse before arithmetic or comparison.
	 */
	private String unlock_count="";
	private String user_integral="";
	private String object_integral="";
	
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
	

}
