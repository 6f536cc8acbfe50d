/*
 * Holds a store's id, name and a paly string, written through setters only.
 */
package com.talbenex.individual.models;

public class Store {

	private long id;
	private String name;
	private String paly;

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaly(String paly) {
		this.paly = paly;
	}

}
