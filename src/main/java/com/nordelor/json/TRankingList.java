/*
 * Describes one ranking list entry: title, image path, media name, description, type name, id, and
 * read and collect counts. Each is a String reached through a get/set pair.
 */
package com.nordelor.json;

/**
 * 排行榜
 */
public class TRankingList {

	/**
	 * read_num and collect_num start as "0" while every other field starts as "". So an entry
	 * whose counts were never set still reports "0", and an unfilled entry shows zero counts
	 * rather than blank ones.
	 */
	private String ranking_title="",
				   img_path="",
				   media_name="",
				   ranking_desc="",
				   read_num = "0",
				   collect_num="0",
				   ranking_type_name="",
				   ranking_id="";

	
	public String getRanking_id() {
		return ranking_id;
	}

	public void setRanking_id(String ranking_id) {
		this.ranking_id = ranking_id;
	}

	public String getRanking_title() {
		return ranking_title;
	}
	
	public void setRanking_title(String ranking_title) {
		this.ranking_title = ranking_title;
	}
	
	public String getImg_path() {
		return img_path;
	}
	
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	
	public String getRanking_desc() {
		return ranking_desc;
	}
	
	public void setRanking_desc(String ranking_desc) {
		this.ranking_desc = ranking_desc;
	}
	
	public String getRead_num() {
		return read_num;
	}
	
	public void setRead_num(String read_num) {
		this.read_num = read_num;
	}
	
	public String getCollect_num() {
		return collect_num;
	}
	
	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}
	public String getMedia_name() {
		return media_name;
	}
	public void setMedia_name(String media_name) {
		this.media_name = media_name;
	}
	public String getRanking_type_name() {
		return ranking_type_name;
	}
	public void setRanking_type_name(String ranking_type_name) {
		this.ranking_type_name = ranking_type_name;
	}
	
	
	
}
