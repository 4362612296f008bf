/*
 * Holds one estimate row as plain String fields, covering invoice and quote numbers, totals,
 * currency, order and mail dates and states, due date, day counts, and the customer, creator and
 * user behind it. Every value, including grandTotal, the dates and the day counts, is stored
 * exactly as passed in, so nothing here parses, formats or validates it. An instance is filled
 * either in one step by the 23-argument constructor or field by field after the no-argument
 * constructor, and the getters return the stored values unchanged.
 */
package com.teltelin.model;

/**
 * No equals or hashCode is declared, so two instances holding identical values compare unequal
 * under equals and count as distinct keys in hash-based collections.
 */
public class EstimatePendingModel {

    /**
     * Capitalised field; the constructor and setInvoiceNo assign it without this because their
     * parameter invoiceNo differs from it only in case.
     */
    private String InvoiceNo;
    private String DM;
    private String invoiceStatus;
    private String quoteno;
    /**
     * A String, not a number, so callers must parse it before any arithmetic; a null or
     * non-numeric value is stored without complaint.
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
    /**
     * days and totalDays are both free text; nothing in this class computes either one from
     * duedate or keeps the two consistent.
     */
    private String days;
    private String salesIE;
    private String totalDays;
    private String invoceNewStatus;


    private String customerEmail;
    private String customerName;
    /**
     * Set from the constructor parameter quoteId and exposed through getQuoteID and setQuoteID; it
     * is separate from quoteno, and nothing here keeps the two in step.
     */
    private String QuoteID;
    private String createdby;
    private String username;

    /**
     * Leaves every field null until its setter runs, so code reading this object must allow a null
     * from any getter.
     */
    public EstimatePendingModel() {
    }


    /**
     * All 23 arguments are positional Strings, so a swapped pair still compiles. customerName is
     * the 19th argument and customerEmail the 20th, the reverse of the field order, and quoteId is
     * the 21st.
     */
    public EstimatePendingModel(String invoiceNo, String DM, String invoiceStatus, String quoteno, String grandTotal, String salesordedate, String salesordestatus, String maildate, String orderno, String currency, String customnoCheck, String custominvoiceno, String mailstatus, String duedate, String days, String salesIE, String totalDays, String invoceNewStatus,String customerName,String customerEmail,String quoteId, String createdby, String username) {
        InvoiceNo = invoiceNo;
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
        // The assignment order differs from the parameter order, which is harmless because each
        // parameter is assigned to its own field.
        this.customerEmail = customerEmail;
        this.customerName = customerName;
        QuoteID = quoteId;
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

    public void setDM(String DM) {
        this.DM = DM;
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
     * Accessor names follow the field spellings exactly, as in invoceNewStatus and salesordedate,
     * so callers must use them as written.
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
