/*
 * Holds one recurring order's data as strings: number, company, total, start date, end date and
 * frequency. It is built through the six-argument constructor, since there is no empty
 * constructor, and read through the getters. toString prints the fields one per line, in
 * constructor order.
 */
package com.teltelin.bahaquotespanish;

public class Reccuring_model {

	
	private String Orderno;
	private String Orderstartdate;
	private String Orderenddate;
	private String Ordertotal;
	private String Orderfreq;
	private String Ordercompany;
	/**
	 * The arguments come in the order number, company, total, start, end, frequency; this differs
	 * from the field declaration order, so callers must follow this order.
	 */
	public Reccuring_model(String orderno, String ordercompany, String orderttl,
			String orderstartdate, String orderenddate, String orderfreq) {
		super();
		Orderno = orderno;
		Ordercompany = ordercompany;
		Ordertotal = orderttl;
		Orderstartdate = orderstartdate;
		Orderenddate = orderenddate;
		Orderfreq = orderfreq;
	}
	
	
	public String getOrderno() {
		return Orderno;
	}
	public void setOrderno(String orderno) {
		Orderno = orderno;
	}
	public String getOrdertotal() {
		return Ordertotal;
	}
	public void setOrdertotal(String orderttl) {
		Ordertotal = orderttl;
	}
	public String getOrderstartdate() {
		return Orderstartdate;
	}
	public void setOrderstartdate(String orderstartdate) {
		Orderstartdate = orderstartdate;
	}
	public String getOrderenddate() {
		return Orderenddate;
	}
	public void setOrderenddate(String orderenddate) {
		Orderenddate = orderenddate;
	}
	public String getOrderfreq() {
		return Orderfreq;
	}
	public void setOrderfreq(String orderfreq) {
		Orderfreq = orderfreq;
	}

	public String getOrdercompany() {
		return Ordercompany;
	}

	public void setOrdercompany(String ordercompany) {
		Ordercompany = ordercompany;
	}


	@Override
	public String toString() {
		return  Orderno + "\n" + Ordercompany + "\n" + Ordertotal + "\n"
				+ Orderstartdate + "\n" + Orderenddate + "\n" + Orderfreq;
	}

	
	
}
