/*
 * Holds one GST tax entry as Strings: an id, a name, IntraTaxRate and InterTaxRate, active and
 * delete flags, modify and create stamps, and a store and a user id. The only constructor takes
 * all ten values, so each instance starts fully populated, and the setters change one field at a
 * time afterwards.
 */
package com.teltelin.model;

public class GSTTaxModel {
    private String GID;
    private String GstName;
    /**
     * Rates are kept as text, so callers must parse them before computing any tax; a null or
     * non-numeric value is stored as given.
     */
    private String InterTaxRate;
    private String IntraTaxRate;
    /**
     * IsActive and IsDelete are Strings, so their meaning depends on the text supplied rather than
     * on a boolean.
     */
    private String IsActive;
    private String IsDelete;
    private String ModifyDate;
    private String CreateDate;
    private String Storeid;
    private String UserId;

    /**
     * The parameter order puts IntraTaxRate before InterTaxRate, the reverse of the field
     * declarations, and because both are Strings a swap at the call site compiles unnoticed.
     */
    public GSTTaxModel(String GID,String GstName,String IntraTaxRate,String InterTaxRate,String IsActive,String IsDelete,String ModifyDate,String CreateDate,String Storeid,String UserId) {
        this.IsActive = IsActive;
        this.GID = GID;
        this.GstName = GstName;
        this.IntraTaxRate = IntraTaxRate;
        this.InterTaxRate = InterTaxRate;
        this.IsDelete = IsDelete;
        this.ModifyDate = ModifyDate;
        this.CreateDate = CreateDate;
        this.Storeid = Storeid;
        this.UserId = UserId;
    }

    public String getGID() {
        return this.GID;
    }

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getGstName() {
        return this.GstName;
    }

    public void setGstName(String GstName) {
        this.GstName = GstName;
    }

    public String getInterTaxRate() {
        return this.InterTaxRate;
    }

    public void setInterTaxRate(String InterTaxRate) {
        this.InterTaxRate = InterTaxRate;
    }

    public String getIntraTaxRate() {
        return this.IntraTaxRate;
    }

    public void setIntraTaxRate(String IntraTaxRate) {
        this.IntraTaxRate = IntraTaxRate;
    }

    public String getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getIsDelete() {
        return this.IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getStoreid() {
        return this.Storeid;
    }

    public void setStoreid(String Storeid) {
        this.Storeid = Storeid;
    }
    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }


    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }




}
