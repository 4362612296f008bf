/*
 * Holds one invoice row as twenty-three plain strings covering invoice and quote numbers,
 * statuses, totals, dates, mail state, customer details and the creating user. It is filled either
 * all at once through the positional constructor or field by field through the setters after the
 * empty constructor. Nothing is parsed or checked, so numbers and dates stay in whatever text form
 * the caller supplies.
 */
package com.teltelin.model;

public class Invoicenewmodel {

	/**
	 * InvoiceNo and custominvoiceno, quoteno and QuoteID, invoiceStatus and invoceNewStatus, and
	 * days and totalDays are separate fields; nothing here keeps the two members of a pair in
	 * step.
	 */
	private String InvoiceNo;
	private String DM;
	private String invoiceStatus;
	private String quoteno;
	/**
	 * Kept as text, so any sum or comparison needs parsing by the caller, and a null or
	 * non-numeric value passes through unchanged.
	 */
	private String grandTotal;
	private String salesordedate;
	private String salesordestatus;
	private String maildate;
	private String orderno;
	private String currency;
	private String customnoCheck;
	private String custominvoiceno;
	private String mailstatus;
	private String duedate;
	private String days;
	private String salesIE;
	private String totalDays;
	private String invoceNewStatus;
	private String customerEmail;
	private String customerName;
	private String QuoteID;
	private String createdby;
	private String username;

	/**
	 * Leaves every field null, so each value a caller will read must be set first.
	 */
	public Invoicenewmodel() {

	}

	/**
	 * All arguments are positional strings, so swapping two still compiles; customerName comes
	 * before customerEmail here, the reverse of the field declarations.
	 */
	public Invoicenewmodel(String invoiceNo, String dM, String invoiceStatus, String quoteno, String grandTotal,
			String salesordedate, String salesordestatus,

			String maildate, String orderno, String currency, String customnoCheck, String custominvoiceno,
			String mailstatus, String duedate, String days, String salesIE, String totalDays, String invoceNewStatus,
			String customerName, String customerEmail, String QuoteID, String createdby, String username) {
		super();
		// Each of the 23 parameters is copied to its own field exactly once, with dM stored in DM.
		this.customerName = customerName;
		this.customerEmail = customerEmail;
		InvoiceNo = invoiceNo;
		DM = dM;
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

	public void setDM(String dM) {
		DM = dM;
	}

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

	/**
	 * The due date is returned exactly as stored; days and totalDays are held separately and are
	 * not derived from it here.
	 */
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

	/**
	 * The getter and setter follow the field's spelling invoceNewStatus, so renaming the field
	 * means renaming both accessors.
	 */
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
