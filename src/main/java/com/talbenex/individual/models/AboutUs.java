/*
 * Holds one about entry: an id, a title, body text and an image string.
 */
package com.talbenex.individual.models;

public class AboutUs {

	private long id;
	private String title;
	private String about;
	private String image;

	/**
	 * Setters store values as given, so null passes straight through.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
