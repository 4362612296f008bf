package com.teltelin.bahaquotespanish;

/**
 * Holds one row of the customer payment lists (receivables and payments done): the customer's
 * company name and an amount already formatted for display.
 */
public class Paymentcustomer_model {
	private String companyname;
	private String total;

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
