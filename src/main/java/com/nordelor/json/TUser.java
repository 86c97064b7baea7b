package com.nordelor.json;

/**
 * The user as the login reply sends it, with the app version and the server's URL bases.
 */
public class TUser {
	private String user_id = "";
	private String login_id = "";
	private String user_name = "";
	private String img_url = "";
	private String birthday = "";
	private String sex = "";
	private String mobile = "";
	private String province_id = "";
	private String city_id = "";
	private String user_mail = "";
	private String collect_status = "";
	private String unlock_count = "";
	private TMobileVersion mobileV = new TMobileVersion();
	private TVersion version = new TVersion();

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getLogin_id() {
		return login_id;
	}
	public void setLogin_id(String login_id) {
		this.login_id = login_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getUser_mail() {
		return user_mail;
	}
	public void setUser_mail(String user_mail) {
		this.user_mail = user_mail;
	}
	public String getCollect_status() {
		return collect_status;
	}
	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}
	public String getUnlock_count() {
		return unlock_count;
	}
	public void setUnlock_count(String unlock_count) {
		this.unlock_count = unlock_count;
	}
	public TMobileVersion getMobileV() {
		return mobileV;
	}
	public void setMobileV(TMobileVersion mobileV) {
		this.mobileV = mobileV;
	}
	public TVersion getVersion() {
		return version;
	}
	public void setVersion(TVersion version) {
		this.version = version;
	}
}
