/*
 * One row of a ranking list, held as six String properties that all default to the empty string;
 * the accessors pass values through without checks.
 */
package com.nordelor.json;

public class TColumnData{
	private String rdata_id="";
	private String is_lock="";
	private String is_unlock="";
	/**
	 * Shares its name with ranking_id on TColumn and TColumnSchool, but nothing here keeps a row's
	 * value equal to its container's.
	 */
	private String ranking_id="";
	/**榜单名称*/
	private String name="";
	/**榜单指数*/
	private String data="";
	public String getRdata_id() {
		return rdata_id;
	}
	public void setRdata_id(String rdata_id) {
		this.rdata_id = rdata_id;
	}
	public String getIs_lock() {
		return is_lock;
	}
	public void setIs_lock(String is_lock) {
		this.is_lock = is_lock;
	}
	public String getIs_unlock() {
		return is_unlock;
	}
	public void setIs_unlock(String is_unlock) {
		this.is_unlock = is_unlock;
	}
	public String getRanking_id() {
		return ranking_id;
	}
	public void setRanking_id(String ranking_id) {
		this.ranking_id = ranking_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	
}
