/*
 * Mutable bean holding one company entry as nine String properties, each read and written through
 * a getter and setter pair with no validation or conversion. Every field starts as null, so a
 * freshly built instance reports null for any property its producer never set. Accessor names
 * capitalize only the first letter of each field, so JavaBeans introspection yields property names
 * identical to the fields, for example getCompany_id maps to company_id.
 */
package com.nordelor.json;

public class CompanyHomeJson {
	private String company_id;
	private String company_name;
	private String pic_id;
	private String company_status;
	private String company_desc;
	private String fenlei_id;
	private String area_id;
	private String pic_httppath;
	/**
	 * company_zan is kept as a String like the id fields, so callers must parse it themselves
	 * before any arithmetic.
	 */
	private String company_zan;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getPic_id() {
		return pic_id;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

	public String getCompany_status() {
		return company_status;
	}

	public void setCompany_status(String company_status) {
		this.company_status = company_status;
	}

	public String getCompany_desc() {
		return company_desc;
	}

	public void setCompany_desc(String company_desc) {
		this.company_desc = company_desc;
	}

	public String getFenlei_id() {
		return fenlei_id;
	}

	public void setFenlei_id(String fenlei_id) {
		this.fenlei_id = fenlei_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getPic_httppath() {
		return pic_httppath;
	}

	public void setPic_httppath(String pic_httppath) {
		this.pic_httppath = pic_httppath;
	}

	public String getCompany_zan() {
		return company_zan;
	}

	public void setCompany_zan(String company_zan) {
		this.company_zan = company_zan;
	}

}
