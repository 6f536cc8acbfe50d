/*
 * Holds one branch record: name, contact numbers, a coordinate pair and opening hours, each stored
 * as set with no checks.
 */
package com.talbenex.individual.models;

public class Branches {

	private long id;
	private String name;
	private String address;
	private String phone;
	private String fax;
	/**
	 * Both coordinates read as 0.0 when never set, so these getters cannot tell an unset branch
	 * apart from one at 0,0.
	 */
	private double lat;
	private double lang;
	private String opHrs;

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLang() {
		return lang;
	}

	public void setLang(double lang) {
		this.lang = lang;
	}

	public String getOpHrs() {
		return opHrs;
	}

	public void setOpHrs(String opHrs) {
		this.opHrs = opHrs;
	}

}
