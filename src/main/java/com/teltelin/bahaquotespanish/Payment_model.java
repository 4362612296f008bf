/*
 * Holds the display strings for one payment row: order number, company, total, received amount,
 * payment date, currency and two format strings. Payment_List fills it with already formatted
 * values through the setters, and Payment_listview_Adapter reads them back. No field is checked or
 * converted here.
 */
package com.teltelin.bahaquotespanish;

public class Payment_model {
	private String orderno;
private String companyname;
private String total;
private String recieved;
private String paymentdate;
private String paymentcurrency;
private String paymentformat;
private String paymentdateformat;
public Payment_model()
{
	
}
/**
 * Sets all eight fields in one call. Payment_List instead uses the empty constructor followed by
 * setters.
 */
public Payment_model(String orderno, String companyname, String total,
                     String recieved, String paymentdate, String paymentcurrency, String paymentformat,
                     String paymentdateformat) {
	super();
	this.orderno = orderno;
	this.companyname = companyname;
	this.total = total;
	this.recieved = recieved;
	this.paymentdate = paymentdate;
	this.paymentcurrency=paymentcurrency;
	this.paymentformat=paymentformat;
	this.paymentdateformat=paymentdateformat;
}


public String getPaymentdateformat() {
	return paymentdateformat;
}
public void setPaymentdateformat(String paymentdateformat) {
	this.paymentdateformat = paymentdateformat;
}
public String getPaymentformat() {
	return paymentformat;
}
public void setPaymentformat(String paymentformat) {
	this.paymentformat = paymentformat;
}
public String getOrderno() {
	return orderno;
}
public void setOrderno(String orderno) {
	this.orderno = orderno;
}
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
public String getRecieved() {
	return recieved;
}
public void setRecieved(String recieved) {
	this.recieved = recieved;
}
public String getPaymentdate() {
	return paymentdate;
}
public void setPaymentdate(String paymentdate) {
	this.paymentdate = paymentdate;
}
public String getPaymentcurrency() {
	return paymentcurrency;
}

public void setPaymentcurrency(String paymentcurrency) {
	this.paymentcurrency = paymentcurrency;
}



@Override
public String toString() {
	
	// Joins six fields with newlines and leaves out both format fields. A field that was never set
	// prints as "null".
	return orderno+"\n"+companyname+"\n"+total+"\n"+recieved+"\n"+paymentdate+"\n"+paymentcurrency;
}


}
