package com.teltelin.bahaquotespanish;

/**
 * Customer row for the assign lists: the customer's id (its sync id), company name and mail, and
 * the user (or territory) it is assigned to.
 */
public class usercustomer_model {
    private String companyid;
    private String companyname;
    private String companymail;
    private String username;

    public usercustomer_model(String companyid, String companyname, String companymail, String username) {
        this.companyid = companyid;
        this.companyname = companyname;
        this.companymail = companymail;
        this.username = username;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanymail() {
        return companymail;
    }

    public String getUsername() {
        return username;
    }
}
