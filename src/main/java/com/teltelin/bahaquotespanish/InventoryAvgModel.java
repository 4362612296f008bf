/*
 * Holds one product's inventory figures as plain strings, filled through the constructor or the
 * setters, and toString joins them one per line.
 */
package com.teltelin.bahaquotespanish;

public class InventoryAvgModel {
    private String Productid,Productname,Soldqty,Inhandqty,Totalqty,Weeklyavg,inventoryforcast;

    public InventoryAvgModel(){

    }

    /**
     * Arguments are stored in parameter order without parsing or checks, so null and non-numeric
     * values are kept as given.
     */
    public InventoryAvgModel(String productid, String productname,
                             String soldqty, String inhandqty, String totalqty,
                             String weeklyavg, String inventoryforcast) {
        super();
        Productid = productid;
        Productname = productname;
        Soldqty = soldqty;
        Inhandqty = inhandqty;
        Totalqty = totalqty;
        Weeklyavg = weeklyavg;
        this.inventoryforcast = inventoryforcast;
    }

    public String getProductid() {
        return Productid;
    }
    public void setProductid(String productid) {
        Productid = productid;
    }
    public String getProductname() {
        return Productname;
    }
    public void setProductname(String productname) {
        Productname = productname;
    }
    public String getSoldqty() {
        return Soldqty;
    }
    public void setSoldqty(String soldqty) {
        Soldqty = soldqty;
    }
    public String getInhandqty() {
        return Inhandqty;
    }
    public void setInhandqty(String inhandqty) {
        Inhandqty = inhandqty;
    }
    public String getTotalqty() {
        return Totalqty;
    }
    public void setTotalqty(String totalqty) {
        Totalqty = totalqty;
    }
    public String getInventoryforcast() {
        return inventoryforcast;
    }
    public void setInventoryforcast(String inventoryforcast) {
        this.inventoryforcast = inventoryforcast;
    }

    public String getWeeklyavg() {
        return Weeklyavg;
    }

    public void setWeeklyavg(String weeklyavg) {
        Weeklyavg = weeklyavg;
    }

    /**
     * Prints the seven fields in constructor order, separated by newlines; a null field shows as
     * the text null.
     */
    @Override
    public String toString() {
        return Productid + "\n" + Productname + "\n" + Soldqty + "\n"
                + Inhandqty + "\n" + Totalqty + "\n" + Weeklyavg + "\n" + inventoryforcast;
    }

}
