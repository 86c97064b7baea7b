/*
 * One ranking list: header strings plus a list of TColumnData rows, all exposed through plain
 * accessors.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

public class TColumn{
	private String media_name="";
	private String ranking_title;
	private String ranking_id;
	private String ranking_time;
	/**
	 * The list starts empty rather than null, and getData returns this same instance, so adding to
	 * the returned list changes the object; setData swaps in the caller's list by reference.
	 */
	private List<TColumnData> data=new ArrayList<TColumnData>();
	
	public String getMedia_name() {
		return media_name;
	}
	public void setMedia_name(String media_name) {
		this.media_name = media_name;
	}
	public String getRanking_id() {
		return ranking_id;
	}
	public void setRanking_id(String ranking_id) {
		this.ranking_id = ranking_id;
	}
	public List<TColumnData> getData() {
		return data;
	}
	public void setData(List<TColumnData> data) {
		this.data = data;
	}
	public String getRanking_title() {
		return ranking_title;
	}
	public void setRanking_title(String ranking_title) {
		this.ranking_title = ranking_title;
	}
	public String getRanking_time() {
		return ranking_time;
	}
	public void setRanking_time(String ranking_time) {
		this.ranking_time = ranking_time;
	}
	
}
