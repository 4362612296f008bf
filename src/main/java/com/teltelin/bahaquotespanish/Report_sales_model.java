/*
 * Holds one row of a sales commission report as seven strings, set either all at once through the
 * constructor or one by one through the setters.
 */
package com.teltelin.bahaquotespanish;

public class Report_sales_model {

    /**
     * All values are kept as text, so amounts such as invoice totals are neither parsed nor
     * checked here.
     */
    private String  ComUserName ,ComTotInv,ComTotInvAmt,ComQuoteID,ComUserID,ComTotCommission,Total;


    /**
     * Leaves every field null until a setter runs.
     */
    public Report_sales_model(){

    }

    public Report_sales_model(String comUserName,String comTotInv,String comTotInvAmt,String comQuoteID,String comUserID,String comTotCommission,String Total){


        this.ComUserName = comUserName;
        this.ComTotInv = comTotInv;
        this.ComTotInvAmt = comTotInvAmt;
        this.ComQuoteID = comQuoteID;
        this.ComUserID = comUserID;
        this.ComTotCommission = comTotCommission;
        this.Total = Total;
    }

    public String getComUserName() {
        return ComUserName;
    }

    public void setComUserName(String comUserName) {
        ComUserName = comUserName;
    }

    public String getComTotInv() {
        return ComTotInv;
    }

    public void setComTotInv(String comTotInv) {
        ComTotInv = comTotInv;
    }

    public String getComTotInvAmt() {
        return ComTotInvAmt;
    }

    public void setComTotInvAmt(String comTotInvAmt) {
        ComTotInvAmt = comTotInvAmt;
    }

    public String getComQuoteID() {
        return ComQuoteID;
    }

    public void setComQuoteID(String comQuoteID) {
        ComQuoteID = comQuoteID;
    }

    public String getComUserID() {
        return ComUserID;
    }

    public void setComUserID(String comUserID) {
        ComUserID = comUserID;
    }

    public String getComTotCommission() {
        return ComTotCommission;
    }

    public void setComTotCommission(String comTotCommission) {
        ComTotCommission = comTotCommission;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }


    @Override
    public String toString() {


        // Joins the fields with newlines in an order that differs from the constructor's, with
        // commission before the quote ID and user ID; a null field prints as "null".
        return ComUserName+"\n"+ComTotInv+"\n"+ComTotInvAmt+"\n"+ComTotCommission+"\n"+ComQuoteID+"\n"+ComUserID+"\n"+Total;
    }
}
