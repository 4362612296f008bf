/*
 * Holds one customer row as plain values: identity, contact, a display total, a format value,
 * payment-term days and a flag that marks the row as a section entry, with no parsing or checks on
 * any of them.
 */
package com.teltelin.model;

public class CustomerListModel {

    public String companyname, custid, email, contactname, total, format, termDays;
    public boolean isSection;

    public CustomerListModel() {
    }

    /**
     * Arguments run custid, companyname, contactname, total, format, email, termDays, isSection,
     * which is not the field declaration order, so positional callers must follow this list
     * exactly.
     */
    public CustomerListModel(String custid, String companyname, String contactname, String total, String format, String email, String termDays, boolean isSection) {
        this.custid = custid;
        this.companyname = companyname;
        this.contactname = contactname;
        this.total = total;
        this.format = format;
        this.email = email;
        this.termDays = termDays;
        this.isSection = isSection;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    /**
     * Gives the company name and the total on two lines, so "North" and "120.00" give
     * "North\n120.00"; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return companyname + "\n" + total;
    }

    public String getTermDays() {
        return termDays;
    }

    public void setTermDays(String termDays) {
        this.termDays = termDays;
    }

    /**
     * The flag has no getter, so readers use the public isSection field directly.
     */
    public void setSection(boolean section) {
        isSection = section;
    }
}
