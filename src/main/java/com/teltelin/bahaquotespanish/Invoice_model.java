/*
 * Holds one invoice row as strings: number, name, currency, total, status, dates and their format,
 * company, a signed flag, quote ID, user type, partial balance and sync status. The fields are
 * filled either through the 15-argument constructor or through the setters, and toString joins a
 * six-field subset with newlines for simple display.
 */
package com.teltelin.bahaquotespanish;

public class Invoice_model {
private String Orderno;
private String Ordername;
private String Ordercurrency;
private String Ordertotal;
private String Orderstatus;
private String Orderdate;
private String Ordercompany;
private String Orderformat;
private String Orderdateformat;

public String getOrderdateformat() {
        return Orderdateformat;
        }

public void setOrderdateformat(String orderdateformat) {
        Orderdateformat = orderdateformat;
        }

public String getChksined() {
        return Chksined;
        }

public void setChksined(String chksined) {
        Chksined = chksined;
        }

public String getOrderformat() {
        return Orderformat;
        }

public void setOrderformat(String orderformat) {
        Orderformat = orderformat;
        }

public String getOrderno() {
        return Orderno;
        }

public void setOrderno(String orderno) {
        Orderno = orderno;
        }

public String getOrdername() {
        return Ordername;
        }

public void setOrdername(String ordername) {
        Ordername = ordername;
        }

public String getOrdercurrency() {
        return Ordercurrency;
        }

public void setOrdercurrency(String ordercurrency) {
        Ordercurrency = ordercurrency;
        }

public String getOrdertotal() {
        return Ordertotal;
        }

public void setOrdertotal(String ordertotal) {
        Ordertotal = ordertotal;
        }

public String getOrderstatus() {
        return Orderstatus;
        }

public void setOrderstatus(String orderstatus) {
        Orderstatus = orderstatus;
        }

public String getOrderdate() {
        return Orderdate;
        }

public void setOrderdate(String orderdate) {
        Orderdate = orderdate;
        }

public String getOrderduedate() {
        return Orderduedate;
        }

public void setOrderduedate(String orderduedate) {
        Orderduedate = orderduedate;
        }

public String getOrdercompany() {
        return Ordercompany;
        }

public void setOrdercompany(String ordercompany) {
        Ordercompany = ordercompany;
        }

public String getUserType() {
        return UserType;
        }

public void setUserType(String userType) {
        UserType = userType;
        }

public String getQuoteID() {
        return QuoteID;
        }

public void setQuoteID(String quoteID) {
        QuoteID = quoteID;
        }

/**
 * These fields are declared after their accessors but are ordinary members like those above.
 */
private String Orderduedate;
private String Chksined;

private String UserType;
private String QuoteID;
    private String parBal,syncStaus;

/**
 * Leaves every field null until a setter assigns it.
 */
public Invoice_model(){

        }
    /**
     * The argument order differs from the field order: the due date comes right after the order
     * date, then company, format, date format, signed flag, quote ID, user type, partial balance
     * and sync status. The UserType parameter shadows the field, so this.UserType is needed.
     */
    public Invoice_model (String orderno, String ordername, String ordercurrency, String ordertotal, String orderstatus, String orderdate, String orderduedate, String ordercompany, String orderformat, String orderdateformat, String chksined, String quoteID, String UserType, String parBal, String syncStaus ) {
        this.Orderno = orderno;
        this.Ordername = ordername;
        this.Ordercurrency = ordercurrency;
        this.Ordertotal = ordertotal;
        this.Orderstatus = orderstatus;
        this.Orderdate = orderdate;
        this.Orderduedate = orderduedate;
        this.Ordercompany = ordercompany;
        this.Orderformat = orderformat;
        this.Orderdateformat = orderdateformat;
        this.Chksined = chksined;
        this.QuoteID = quoteID;
        this.UserType = UserType;
        this.parBal = parBal;
        this.syncStaus = syncStaus;

    }


    public String getParBal() {
        return parBal;
    }

    public void setParBal(String parBal) {
        this.parBal = parBal;
    }

    /**
     * The accessors for syncStaus use the spelling Syncstaus.
     */
    public void setSyncstaus(String syncstaus){
        syncStaus = syncstaus;
    }

    public String getSyncstaus(){
        return syncStaus;
    }

/**
 * Number, name, total, status, date and company go on separate lines; currency, due date and the
 * other fields are left out, and a null field prints as "null".
 */
public String toString() {

        String object = Orderno+"\n"+ Ordername+"\n"+
        Ordertotal+"\n"+Orderstatus+"\n"+Orderdate+"\n"+Ordercompany;

        return object;

        }
}
