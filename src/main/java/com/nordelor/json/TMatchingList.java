/*
 * Groups TSchool objects into five separate lists plus one string, each with a getter and setter.
 */
package com.nordelor.json;

import java.util.ArrayList;
import java.util.List;

public class TMatchingList{

	
	/**
	 * All five lists start empty, never null, so callers can add without a null check; getters
	 * return the live lists and setters replace them by reference, null included.
	 */
	private List<TSchool> mengxiang=new ArrayList<TSchool>();
	private List<TSchool> lixiang=new ArrayList<TSchool>();
	private List<TSchool> xianshi=new ArrayList<TSchool>();
	private List<TSchool> doudi=new ArrayList<TSchool>();
	private List<TSchool> matchingSchool=new ArrayList<TSchool>();
	/**
	 * Kept as one String rather than a list, defaulting to ""; the class does not split or parse
	 * it.
	 */
	private String notin_schoolid = "";
	
	public String getNotin_schoolid() {
		return notin_schoolid;
	}
	public void setNotin_schoolid(String notin_schoolid) {
		this.notin_schoolid = notin_schoolid;
	}
	public List<TSchool> getMengxiang() {
		return mengxiang;
	}
	public void setMengxiang(List<TSchool> mengxiang) {
		this.mengxiang = mengxiang;
	}
	public List<TSchool> getLixiang() {
		return lixiang;
	}
	public void setLixiang(List<TSchool> lixiang) {
		this.lixiang = lixiang;
	}
	public List<TSchool> getXianshi() {
		return xianshi;
	}
	public void setXianshi(List<TSchool> xianshi) {
		this.xianshi = xianshi;
	}
	public List<TSchool> getDoudi() {
		return doudi;
	}
	public void setDoudi(List<TSchool> doudi) {
		this.doudi = doudi;
	}
	public List<TSchool> getMatchingSchool() {
		return matchingSchool;
	}
	public void setMatchingSchool(List<TSchool> matchingSchool) {
		this.matchingSchool = matchingSchool;
	}

}
