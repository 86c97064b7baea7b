/*
 * Holds one item as nine String properties that all start as "" and pass through their accessors
 * unchanged.
 */
package com.nordelor.json;

/**
 * @description 积分商城-(商品清单)data子节点的json
 */
public class TJf {
	/**商品id*/
	private String jf_id="";
	/**兑换产品的类型*/
	private String jf_type="";
	/**兑换产品的相关描述*/
	private String jf_desc="";
	/**创建时间*/
	private String create_time="";
	/**用户id*/
	private String user_id="";
	/**兑换产品的id*/
	private String object_id="";
	/**用于兑换商品的积分数量*/
	private String jf_integral="";
	/**兑换状态*/
	private String jf_status="";
	/**
	 * jf_type_name has no logic tying it to jf_type; the two are set independently, so a caller
	 * changing one must update the other itself.
	 */
	private String jf_type_name="";
	
	public String getJf_type_name() {
		return jf_type_name;
	}
	public void setJf_type_name(String jf_type_name) {
		this.jf_type_name = jf_type_name;
	}
	public String getJf_id() {
		return jf_id;
	}
	public void setJf_id(String jf_id) {
		this.jf_id = jf_id;
	}
	public String getJf_type() {
		return jf_type;
	}
	public void setJf_type(String jf_type) {
		this.jf_type = jf_type;
	}
	public String getJf_desc() {
		return jf_desc;
	}
	public void setJf_desc(String jf_desc) {
		this.jf_desc = jf_desc;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getObject_id() {
		return object_id;
	}
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}
	/**
	 * jf_integral is text, for example "100", so deducting it from a balance needs parsing first;
	 * a non-numeric value is stored without complaint.
	 */
	public String getJf_integral() {
		return jf_integral;
	}
	public void setJf_integral(String jf_integral) {
		this.jf_integral = jf_integral;
	}
	public String getJf_status() {
		return jf_status;
	}
	public void setJf_status(String jf_status) {
		this.jf_status = jf_status;
	}

	

}
