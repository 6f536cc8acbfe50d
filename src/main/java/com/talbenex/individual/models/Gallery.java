/*
 * Holds one gallery entry's id, description and image; only the image can be read back, through
 * getImage.
 */
package com.talbenex.individual.models;

public class Gallery {

	private long id;
	private String desc;
	private String image;

	public void setId(long id) {
		this.id = id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

}
