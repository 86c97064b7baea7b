/*
 * Carries one column entry of a ranking: its column_id, the ranking_id it belongs to, column_name,
 * ctmp_id and lock_count. All are strings that start empty and are read and written only through
 * get/set pairs.
 */
package com.nordelor.json;

public class TRankingColumn {

	private String column_id="",
			       ranking_id="",
			       column_name="",
			       ctmp_id="",
			       lock_count="";

	
	/**
	 * lock_count is text; callers that compare it as a number must parse it first.
	 */
	public String getLock_count() {
		return lock_count;
	}

	public void setLock_count(String lock_count) {
		this.lock_count = lock_count;
	}

	public String getCtmp_id() {
		return ctmp_id;
	}

	public void setCtmp_id(String ctmp_id) {
		this.ctmp_id = ctmp_id;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public String getRanking_id() {
		return ranking_id;
	}

	public void setRanking_id(String ranking_id) {
		this.ranking_id = ranking_id;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}
	
	
	
}
