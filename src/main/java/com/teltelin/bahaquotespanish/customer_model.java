/*
 * Plain data holder for one customer's company name, address, phone, mail, ids and assigned user,
 * filled through the constructor or the setters.
 */
package com.teltelin.bahaquotespanish;

public class customer_model {
    private String companyname;
    private String companyadd;
    private String companyphone;

    private String companyID;


    private String companymail;

    private String asignUser;
    /**
     * Package-private, unlike the other fields, so it can also be read directly within this
     * package as well as through its getter and setter.
     */
    String custID;


    public customer_model(){

    }


    /**
     * Takes its arguments in the order name, address, mail, phone, custID. companyID and asignUser
     * stay null until their setters run.
     */
    public customer_model(String companyname, String companyadd, String companymail, String companyphone, String custID) {
        this.companyname = companyname;
        this.companyadd = companyadd;
        this.companymail = companymail;
        this.companyphone = companyphone;
        this.custID = custID;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyadd() {
        return companyadd;
    }

    public void setCompanyadd(String companyadd) {
        this.companyadd = companyadd;
    }

    public String getCompanymail() {
        return companymail;
    }

    public void setCompanymail(String companymail) {
        this.companymail = companymail;
    }

    public String getCompanyphone() {
        return companyphone;
    }

    public void setCompanyphone(String companyphone) {
        this.companyphone = companyphone;
    }

    public String getAsignUser() {
        return asignUser;
    }

    public void setAsignUser(String asignUser) {
        this.asignUser = asignUser;
    }

    @Override
    public String toString() {


        // Joins four fields in the order name, mail, address, phone, one per line. For example, X,
        // m, addr and 123 give "X\nm\naddr\n123". A field that was never set prints as "null".
        return companyname + "\n" + companymail + "\n" + companyadd + "\n" + companyphone ;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }
}
