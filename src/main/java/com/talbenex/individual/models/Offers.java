/*
 * Holds one offer with short and full descriptions, an image, and current and former prices.
 */
package com.talbenex.individual.models;

public class Offers {

	private long id;
	private String title;
	private String desc;
	private String fullDesc;
	private String image;
	/**
	 * Prices are strings kept as delivered. Any comparison or arithmetic needs parsing first, and
	 * either price may be null or non-numeric.
	 */
	private String price;
	private String oldPrice;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFullDesc() {
		return fullDesc;
	}

	public void setFullDesc(String fullDesc) {
		this.fullDesc = fullDesc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

}
