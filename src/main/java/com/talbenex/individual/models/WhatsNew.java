/*
 * Empty type whose entries the adapter checks at runtime as Products or Services.
 */
package com.talbenex.individual.models;

public class WhatsNew {

	public WhatsNew() {
	}

}
