/*
 * Holds up to three numbers, phone1, phone2 and mobile, as independent strings; an unset one reads
 * as null.
 */
package com.talbenex.individual.models;

public class Phone {

	private String phone1;
	private String phone2;
	private String mobile;

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
