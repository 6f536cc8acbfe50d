/*
 * Describes one tab: an int id, display titles, a drawable resource id for its icon, a visibility
 * flag and the ParActivity instance that serves it. App.tab fills id, title, icon and parActivity;
 * tag, titleAr and visibility keep their defaults unless set elsewhere.
 */
package com.talbenex.individual.models;

import com.talbenex.individual.utilities.ParActivity;

public class TabModel {

	private int id;
	private String tag;
	private String title;
	private String titleAr;
	private boolean visibility;
	private int icon;
	private ParActivity parActivity;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleAr(String titleAr) {
		this.titleAr = titleAr;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public ParActivity getParActivity() {
		return parActivity;
	}

	public void setParActivity(ParActivity parActivity) {
		this.parActivity = parActivity;
	}

}
