/*
 * Holds a store's contact details as separate strings: several phone numbers, email, web and
 * social entries, and an address. Setters store values unchanged and no field is validated, so
 * null or empty values reach callers as they are.
 */
package com.talbenex.individual.models;

public class ContectUs {

	private long id;
	/**
	 * phone, mobile and hotline are three independent fields, and nothing here ties one to another
	 * or falls back between them.
	 */
	private String phone;
	private String mobile;
	private String fax;
	private String email;
	private String webSite;
	/**
	 * The social fields are plain strings, kept in whatever form the data supplied.
	 */
	private String facebook;
	private String twitter;
	private String googlePlus;
	private String hotline;
	private String address;

	public void setId(long id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getGooglePlus() {
		return googlePlus;
	}

	public void setGooglePlus(String googlePlus) {
		this.googlePlus = googlePlus;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
