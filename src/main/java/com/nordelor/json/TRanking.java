/*
 * Groups a ranking's id, description and collect_count with a list of TRankingColumn entries and a
 * text field named hashmap. All of them are exposed through plain get/set pairs and start empty.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单学校
 */
public class TRanking {

	private List<TRankingColumn> rcolumn = new ArrayList<TRankingColumn>();
	
	/**
	 * Despite its name this is a String, not a map; whatever text it carries is stored and
	 * returned unchanged.
	 */
	private String hashmap="";
	
	private String ranking_id="",
				   ranking_desc="",
				   collect_count="";

	
	public String getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public String getRanking_desc() {
		return ranking_desc;
	}

	public void setRanking_desc(String ranking_desc) {
		this.ranking_desc = ranking_desc;
	}

	public String getRanking_id() {
		return ranking_id;
	}

	public void setRanking_id(String ranking_id) {
		this.ranking_id = ranking_id;
	}

	public List<TRankingColumn> getRcolumn() {
		return rcolumn;
	}

	public void setRcolumn(List<TRankingColumn> rcolumn) {
		this.rcolumn = rcolumn;
	}

	public String getHashmap() {
		return hashmap;
	}

	public void setHashmap(String hashmap) {
		this.hashmap = hashmap;
	}
	
}
