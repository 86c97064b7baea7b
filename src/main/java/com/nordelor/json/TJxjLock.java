/*
 * Seven String properties defaulting to "", exposed through getters and setters with no checks.
 */
package com.nordelor.json;

public class TJxjLock {
	
	private String organization_name="";
	private String contact="";
	private String sqtj="";
	/**
	 * user_integral, object_integral and unlock_count repeat names found on TIntegral, but the two
	 * classes share no type, so copying between them is field by field.
	 */
	private String user_integral="";
	private String object_integral="";
	private String unlock_count="";
	/**
	 * collect_count is text; an unset value stays "" rather than "0", so passing it straight to
	 * Integer.parseInt throws NumberFormatException.
	 */
	private String collect_count="";

	public String getCollect_count() {
		return collect_count;
	}
	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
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
	public String getUnlock_count() {
		return unlock_count;
	}
	public void setUnlock_count(String unlock_count) {
		this.unlock_count = unlock_count;
	}
	public String getOrganization_name() {
		return organization_name;
	}
	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getSqtj() {
		return sqtj;
	}
	public void setSqtj(String sqtj) {
		this.sqtj = sqtj;
	}

}
