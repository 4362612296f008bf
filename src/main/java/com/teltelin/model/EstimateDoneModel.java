/*
 * Carries about two dozen text values (invoice, quote, order, mail, due-date and customer fields)
 * for one estimate, filled either all at once through the full constructor or one at a time
 * through setters.
 */
package com.teltelin.model;

/**
 * It has no serialization annotations, so any mapper that reads or writes it matches keys to the
 * field names exactly as spelled, including invoceNewStatus.
 */
public class EstimateDoneModel {

	/**
	 * Every field is a String, so totals and day counts are text and must be parsed before
	 * arithmetic.
	 */
	private String InvoiceNo,DM,invoiceStatus,quoteno,grandTotal,salesordedate,salesordestatus,maildate,orderno,currency,customnoCheck,custominvoiceno,mailstatus;
	private String duedate,days,salesIE,totalDays,invoceNewStatus;
	private String customerEmail,customerName,QuoteID,createdby,username;

	/**
	 * Leaves every field null, which lets callers fill values one at a time with setters.
	 */
	public EstimateDoneModel() {
	}
	/**
	 * All 23 parameters are Strings and are assigned by position, so a swapped argument still
	 * compiles. Note that customerName comes before customerEmail here, the reverse of their
	 * declaration order.
	 */
	public EstimateDoneModel(String InvoiceNo, String DM, String invoiceStatus, String quoteno, String grandTotal,
			String salesordedate, String salesordestatus, String maildate, String orderno, String currency,
			String customnoCheck, String custominvoiceno, String mailstatus, String duedate, String days,
			String salesIE, String totalDays, String invoceNewStatus,String customerName,String customerEmail,String QuoteID,String createdby,String username) {
		super();
		this.InvoiceNo = InvoiceNo;
		this.DM = DM;
		this.invoiceStatus = invoiceStatus;
		this.quoteno = quoteno;
		this.grandTotal = grandTotal;
		this.salesordedate = salesordedate;
		this.salesordestatus = salesordestatus;
		this.maildate = maildate;
		this.orderno = orderno;
		this.currency = currency;
		this.customnoCheck = customnoCheck;
		this.custominvoiceno = custominvoiceno;
		this.mailstatus = mailstatus;
		this.duedate = duedate;
		this.days = days;
		this.salesIE = salesIE;
		this.totalDays = totalDays;
		this.invoceNewStatus = invoceNewStatus;
		// The email is assigned before the name, but each comes from the parameter with the
		// matching name, so the order of these assignments does not matter.
		this.customerEmail=customerEmail;
		this.customerName = customerName;
		this.QuoteID = QuoteID;
		this.createdby = createdby;
		this.username = username;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCustominvoiceno() {
		return custominvoiceno;
	}
	public void setCustominvoiceno(String custominvoiceno) {
		this.custominvoiceno = custominvoiceno;
	}
	public String getDM() {
		return DM;
	}
	/**
	 * The parameter dM differs in case from the field DM, so this assignment reaches the field
	 * without needing this.
	 */
	public void setDM(String dM) {
		DM = dM;
	}
	/**
	 * Text such as "250.00" needs new BigDecimal("250.00") before it can be summed.
	 */
	public String getGrandTotal() {
		return grandTotal;
	}
	public void setGrandTotal(String grandTotal) {
		this.grandTotal = grandTotal;
	}
	public String getCustomnoCheck() {
		return customnoCheck;
	}
	public void setCustomnoCheck(String customnoCheck) {
		this.customnoCheck = customnoCheck;
	}
	public String getDuedate() {
		return duedate;
	}
	public void setDuedate(String duedate) {
		this.duedate = duedate;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getInvoiceNo() {
		return InvoiceNo;
	}
	public void setInvoiceNo(String invoiceNo) {
		InvoiceNo = invoiceNo;
	}
	public String getInvoiceStatus() {
		return invoiceStatus;
	}
	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	public String getMaildate() {
		return maildate;
	}
	public void setMaildate(String maildate) {
		this.maildate = maildate;
	}
	public String getMailstatus() {
		return mailstatus;
	}
	public void setMailstatus(String mailstatus) {
		this.mailstatus = mailstatus;
	}
	public String getOrderno() {
		return orderno;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public String getQuoteno() {
		return quoteno;
	}
	public void setQuoteno(String quoteno) {
		this.quoteno = quoteno;
	}
	public String getSalesordedate() {
		return salesordedate;
	}
	public void setSalesordedate(String salesordedate) {
		this.salesordedate = salesordedate;
	}
	public String getSalesordestatus() {
		return salesordestatus;
	}
	public void setSalesordestatus(String salesordestatus) {
		this.salesordestatus = salesordestatus;
	}
	public String getInvoceNewStatus() {
		return invoceNewStatus;
	}
	public void setInvoceNewStatus(String invoceNewStatus) {
		this.invoceNewStatus = invoceNewStatus;
	}
	public String getSalesIE() {
		return salesIE;
	}
	public void setSalesIE(String salesIE) {
		this.salesIE = salesIE;
	}
	/**
	 * Raw text; Integer.parseInt("15") gives 15, and null or empty values make the parse throw.
	 */
	public String getTotalDays() {
		return totalDays;
	}
	public void setTotalDays(String totalDays) {
		this.totalDays = totalDays;
	}


	public String getCustomerEmail() {
		return customerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getQuoteID() {
		return QuoteID;
	}
	/**
	 * As in setDM, the case difference between quoteID and QuoteID lets a bare assignment reach
	 * the field.
	 */
	public void setQuoteID(String quoteID) {
		QuoteID = quoteID;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

}
