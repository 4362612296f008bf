package com.teltelin.model;

/**
 * One row of the company list, in the column order of the Company table.
 */
public class CompanyListModel {
    private String CompID;
    private String StoreID;
    private String CompanyName;
    private String CGSTIN;
    private String Address;
    private String State;
    private String ZipCode;
    private String CreateDate;
    private String IsDelete;
    private String IsActive;
    private String CompanyID;
    private String CompanyEmail;
    private String CompanyPhone;

    public CompanyListModel(String CompID, String StoreID, String CompanyName, String CGSTIN, String Address, String State, String ZipCode,
                            String CreateDate, String IsDelete, String IsActive, String CompanyID, String CompanyEmail, String CompanyPhone) {
        this.CompID = CompID;
        this.StoreID = StoreID;
        this.CompanyName = CompanyName;
        this.CGSTIN = CGSTIN;
        this.Address = Address;
        this.State = State;
        this.ZipCode = ZipCode;
        this.CreateDate = CreateDate;
        this.IsDelete = IsDelete;
        this.IsActive = IsActive;
        this.CompanyID = CompanyID;
        this.CompanyEmail = CompanyEmail;
        this.CompanyPhone = CompanyPhone;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    public String getCompanyEmail() {
        return this.CompanyEmail;
    }

    public String getCgstin() {
        return this.CGSTIN;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }
}
