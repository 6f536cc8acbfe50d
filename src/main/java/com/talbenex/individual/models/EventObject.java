/*
 * Describes one event and names the JSON keys and the request URL used to fetch events. Each key
 * constant pairs with a field below, and four of them come from StaticData instead of literals.
 */
package com.talbenex.individual.models;

import com.talbenex.individual.utilities.StaticData;

public class EventObject {

	public static final String ID_PRAM = "id";
	public static final String TITLE_PRAM = "title";
	public static final String SDESC_PRAM = StaticData.EXHB_SDESC;
	public static final String SIMAGE_PRAM = StaticData.EXHB_SIMG;
	public static final String FDESC_PRAM = StaticData.EXHB_FDESC;
	public static final String FIMAGE_PRAM = StaticData.EXHB_FIMG;
	public static final String DATE_PRAM = "date";
	public static final String FROM_PRAM = "from";
	public static final String TO_PRAM = "to";
	public static final String STATUS_PRAM = "status";
	/**
	 * Built once, when the class is first initialised, as GET_URL + ACTION + "=events&" + STORE_ID
	 * + "=" + STORE_NUMBER. A STORE_NUMBER changed after that point does not show up here.
	 */
	public static final String URL_EVENTS = StaticData.GET_URL + StaticData.ACTION + "=events&"
			+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER;

	private long id;
	private String title;
	private String descriotion;
	private String image;
	/**
	 * date, from and to are kept as raw strings, with no parsing or ordering check here.
	 */
	private String date;
	private String from;
	private String to;
	private String status;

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

	public String getDescriotion() {
		return descriotion;
	}

	public void setDescriotion(String descriotion) {
		this.descriotion = descriotion;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
