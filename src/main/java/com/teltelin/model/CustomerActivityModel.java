/*
 * Holds one invoice or sales-order row for a customer activity listing as 22 strings: identifiers,
 * statuses, mail details, dates and day counts, grandTotal, the creator and user, quoteid and
 * ColorStatus. It is built either by the 22-argument constructor or by the empty constructor plus
 * setters, and each getter returns its field unchanged. Unlike the credit-note rows it carries no
 * customer name, email, balance or credit total, and its quote id is spelled quoteid.
 */
package com.teltelin.model;

public class CustomerActivityModel {
    /**
     * Capitalised, and the constructor parameter is also InvoiceNo, so the constructor needs
     * this.InvoiceNo while setInvoiceNo, whose parameter is lowercase, does not.
     */
    private String InvoiceNo;
    private String DM;
    private String invoiceStatus;
    private String quoteno;
    /**
     * Kept as text; callers that sum or compare totals parse it themselves and must allow for
     * null.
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
    private String createdby;
    private String username;
    /**
     * Lower-case spelling, so its accessors are getQuoteid and setQuoteid and the bean property is
     * quoteid.
     */
    private String quoteid;
    /**
     * Capital C, so the constructor's colorStatus parameter does not hide it and is assigned
     * without this.
     */
    private String ColorStatus;

    /**
     * Leaves all 22 fields null for later setters.
     */
    public CustomerActivityModel() {
    }

    /**
     * All 22 arguments are String and bound by position, so two swapped values still compile;
     * quoteid comes before createdby and username here, whereas the fields declare it after them.
     */
    public CustomerActivityModel(String InvoiceNo, String DM, String invoiceStatus, String quoteno, String grandTotal, String salesordedate, String salesordestatus, String maildate, String orderno, String currency, String customnoCheck, String custominvoiceno, String mailstatus, String duedate, String days, String salesIE, String totalDays, String invoceNewStatus, String quoteid, String createdby, String username, String colorStatus) {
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
        // createdby and username are copied before quoteid though they follow it in the parameter
        // list; each copy is by name, so this order does not matter.
        this.createdby = createdby;
        this.username = username;
        this.quoteid = quoteid;
        ColorStatus = colorStatus;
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

    /**
     * The JavaBeans property stays DM, because a name starting with two capitals is not
     * lower-cased.
     */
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
     * Accessor keeps the invoce spelling, so name-based mapping must use invoceNewStatus.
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

    public String getQuoteid() {
        return quoteid;
    }

    public void setQuoteid(String quoteid) {
        this.quoteid = quoteid;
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

    /**
     * Returns the stored string as set; nothing in this class assigns a value based on the other
     * fields.
     */
    public String getColorStatus() {
        return ColorStatus;
    }

    public void setColorStatus(String colorStatus) {
        ColorStatus = colorStatus;
    }
}
