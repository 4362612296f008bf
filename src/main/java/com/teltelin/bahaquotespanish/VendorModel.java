package com.teltelin.bahaquotespanish;

/**
 * Vendor row for lists and pickers: ids, names and address, kept as Strings.
 */
public class VendorModel {
    private String VendorID;
    private String VendorCode;
    private String VendorName;
    private String CompanyName;
    private String VendorEmail;
    private String Vaddress,Vcity,Vstaate,Vcountry,Vzip,Vphone;

    public VendorModel(){

    }

    public String getVendorID() {
        return VendorID;
    }

    public void setVendorID(String vendorID) {
        VendorID = vendorID;
    }

    public String getVendorCode() {
        return VendorCode;
    }

    public void setVendorCode(String vendorCode) {
        VendorCode = vendorCode;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getVendorEmail() {
        return VendorEmail;
    }

    public void setVendorEmail(String vendorEmail) {
        VendorEmail = vendorEmail;
    }

    public String getVaddress() {
        return Vaddress;
    }

    public void setVaddress(String vaddress) {
        Vaddress = vaddress;
    }

    public String getVcity() {
        return Vcity;
    }

    public void setVcity(String vcity) {
        Vcity = vcity;
    }

    public String getVstaate() {
        return Vstaate;
    }

    public void setVstaate(String vstaate) {
        Vstaate = vstaate;
    }

    public String getVcountry() {
        return Vcountry;
    }

    public void setVcountry(String vcountry) {
        Vcountry = vcountry;
    }

    public String getVzip() {
        return Vzip;
    }

    public void setVzip(String vzip) {
        Vzip = vzip;
    }

    public String getVphone() {
        return Vphone;
    }

    public void setVphone(String vphone) {
        Vphone = vphone;
    }
}
