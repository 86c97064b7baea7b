/*
 * Same shape as TColumn minus media_name: three header strings that default to null and a list of
 * TColumnData rows.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

public class TColumnSchool{
	private String ranking_id;
	private String ranking_title;
	private String ranking_time;
	/**
	 * Starts as an empty list; getData hands out this live instance and setData stores the given
	 * reference, null included.
	 */
	private List<TColumnData> data=new ArrayList<TColumnData>();
	
	public String getRanking_time() {
		return ranking_time;
	}
	public void setRanking_time(String ranking_time) {
		this.ranking_time = ranking_time;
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
	
}
