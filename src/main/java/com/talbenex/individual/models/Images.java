/*
 * Holds an int id and an image string, which PhotosAdapter loads for each row.
 */
package com.talbenex.individual.models;

public class Images {

	private int id;
	private String image;

	public void setId(int id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
