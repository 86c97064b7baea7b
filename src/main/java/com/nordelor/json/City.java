package com.nordelor.json;

/**
 * A country or city row of the local database, with its pinyin keys for sorting and search.
 */
public class City {
	private String province;
	private String city;
	private String number;
	private String firstPY;
	private String allPY;
	private String allFirstPY;
	private String id;

	public City(String province, String city, String number, String firstPY, String allPY,
			String allFirstPY, String id) {
		this.province = province;
		this.city = city;
		this.number = number;
		this.firstPY = firstPY;
		this.allPY = allPY;
		this.allFirstPY = allFirstPY;
		this.id = id;
	}

	public String getCity() {
		return city;
	}
	public String getId() {
		return id;
	}
}
