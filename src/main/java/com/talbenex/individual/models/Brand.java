/*
 * Holds a brand's id, name, link and logo; the class offers setters but no getters.
 */
package com.talbenex.individual.models;

public class Brand {

	private long id;
	private String name;
	private String link;
	private String logo;

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

}
