/*
 * Holds one order or invoice row as twenty-one strings, with no parsing, validation or derived
 * values. It is filled either field by field through setters after the empty constructor, or all
 * at once through the long constructor, and each getter returns exactly what was last stored.
 */
package com.teltelin.model;

public class PurchaseOrderModel {

    /**
     * Because this is one declaration, all twenty names share the private String type. The field
     * order here differs from the constructor's parameter order for customerEmail and
     * customerName.
     */
    private String InvoiceNo, DM, invoiceStatus, quoteno, grandTotal, salesordedate, salesordestatus, maildate, orderno, currency, customnoCheck, custominvoiceno, mailstatus, duedate, days, salesIE, totalDays, invoceNewStatus, customerEmail, customerName;
    private String QuoteID;

    /**
     * Leaves every field null, so any getter called before its setter returns null.
     */
    public PurchaseOrderModel() {
    }

    /**
     * Every argument is a String and is matched by position, so the compiler cannot catch a swap.
     * customerName comes before customerEmail, and quoteID comes last: passing n, e, q in those
     * three slots stores n as customerName, e as customerEmail and q as QuoteID.
     */
    public PurchaseOrderModel(String invoiceNo, String DM, String invoiceStatus, String quoteno, String grandTotal, String salesordedate, String salesordestatus, String maildate, String orderno, String currency, String customnoCheck, String custominvoiceno, String mailstatus, String duedate, String days, String salesIE, String totalDays, String invoceNewStatus, String customerName, String customerEmail, String quoteID) {
        this.InvoiceNo = invoiceNo;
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
        // These two assignments follow the field order rather than the signature order, but each
        // still reads its own parameter, so the values are not crossed.
        this.customerEmail = customerEmail;
        this.customerName = customerName;
        this.QuoteID = quoteID;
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

    /**
     * InvoiceNo starts with a capital, so the parameter invoiceNo is a different identifier and
     * the assignment needs no this.
     */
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
}
