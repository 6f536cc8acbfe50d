/*
 * Describes one timeline entry and names the JSON keys and the request URL used to fetch the
 * timeline, with each key constant matching one field.
 */
package com.talbenex.individual.models;

import com.talbenex.individual.utilities.StaticData;

public class TimelineObject {

	public static final String ID_PRAM = "id";
	public static final String DATE_PRAM = "date";
	public static final String TITLE_PRAM = "title";
	public static final String DESC_PRAM = "desc";
	public static final String VIDEO_PRAM = "video";
	public static final String IMAGE_PRAM = "image";
	public static final String LIKES_PRAM = "likes";
	public static final String KIND_PRAM = "kind";
	/**
	 * Fixed at class initialisation from StaticData as GET_URL + ACTION + "=timeline&" + STORE_ID
	 * + "=" + STORE_NUMBER, so later STORE_NUMBER changes do not alter it.
	 */
	public static final String TIMELINE_URL = StaticData.GET_URL + StaticData.ACTION + "=timeline&"
			+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER;

	private int id;
	/**
	 * date is a raw string that is never parsed here.
	 */
	private String date;
	private String title;
	private String desc;
	private String video;
	private String image;
	private int likes;
	/**
	 * kind is a bare int with no named values here, and likes starts at 0 until set.
	 */
	private int kind;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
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

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

}
