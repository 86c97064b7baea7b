/*
 * Holds one version record: id, message, share integral, android and image urls, android and image
 * phs values, share_desc and staff_id. Each is a String that starts empty and is handled only
 * through get/set pairs.
 */
package com.nordelor.json;

public class TVersion {

	/**
	 * version_share_integral is text, so a caller that awards or compares integral must parse it.
	 * The urls are stored unchecked, and an unset one reads as "" rather than null, so callers
	 * need to test for empty before using one.
	 */
	private String version_id="",
				   version_message="",
				   version_share_integral="",
				   version_android_url="",
				   version_img_url="",
				   version_android_phs="",
				   version_img_phs="",
				   share_desc="",
				   staff_id="";

	
	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getVersion_android_phs() {
		return version_android_phs;
	}

	public void setVersion_android_phs(String version_android_phs) {
		this.version_android_phs = version_android_phs;
	}

	public String getVersion_img_phs() {
		return version_img_phs;
	}

	public void setVersion_img_phs(String version_img_phs) {
		this.version_img_phs = version_img_phs;
	}

	public String getVersion_img_url() {
		return version_img_url;
	}

	public void setVersion_img_url(String version_img_url) {
		this.version_img_url = version_img_url;
	}

	/**
	 * Returns the stored url unchanged; nothing here checks its form.
	 */
	public String getVersion_android_url() {
		return version_android_url;
	}

	public void setVersion_android_url(String version_android_url) {
		this.version_android_url = version_android_url;
	}

	public String getVersion_share_integral() {
		return version_share_integral;
	}

	public void setVersion_share_integral(String version_share_integral) {
		this.version_share_integral = version_share_integral;
	}

	public String getVersion_id() {
		return version_id;
	}

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	public String getVersion_message() {
		return version_message;
	}

	public void setVersion_message(String version_message) {
		this.version_message = version_message;
	}
	
}
