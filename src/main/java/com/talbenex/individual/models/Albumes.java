/*
 * Plain holder for one album: an int id, a title, a description and an image string, each read and
 * written through its own accessor pair.
 */
package com.talbenex.individual.models;

public class Albumes {

	private int id;
	private String title;
	private String descrition;
	private String image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescrition() {
		return descrition;
	}

	public void setDescrition(String descrition) {
		this.descrition = descrition;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
