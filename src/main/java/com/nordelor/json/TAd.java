package com.nordelor.json;

/**
 * Banner ad: id, title and the server path of its picture.
 */
public class TAd {
	private String ad_id = "";
	private String ad_title = "";
	private String img_url = "";

	public String getAd_id() {
		return ad_id;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_title() {
		return ad_title;
	}
	public void setAd_title(String ad_title) {
		this.ad_title = ad_title;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
