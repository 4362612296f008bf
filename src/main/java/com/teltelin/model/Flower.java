/*
 * Holds a store user record: ids, name and type, contact and address details, creation and
 * modification stamps, commission, expiry, user counts, text flags and one boolean location flag.
 * Only some of the fields have accessors; the remaining private fields have none in this class.
 */
package com.teltelin.model;

public class Flower {
    private String StoreID;
    private String UserID;
    private String UserName;
    private String UserType;
    private String Description;
    private String PhoneNo;
    private String EmailID;

    private String Password;
    private String Address;

    private String City;
    private String State;
    private String Country;
    private String ZipCode;

    private String CreatedBy;
    private String CreatedDate;

    private String ModifiedBy;
    private String ModifiedDate;

    private String Commission;
    private String ExpDate;
    private String RemainUsers;
    private String ActiveUsers;
    private String UserCode;


    /**
     * IsDeleted, IsActive and ApplyCommission are Strings, not booleans, so their meaning depends
     * on the text stored; only IsActive has accessors.
     */
    private String IsDeleted;
    private String IsActive;
    private String ApplyCommission;

   /**
    * Package-private and primitive, so it starts as false, and code in the same package can read
    * or write it directly without using the accessors.
    */
   boolean UserLocation;

    /*----Setter And Getter----*/
    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getExpDate() {
        return ExpDate;
    }

    public void setExpDate(String expDate) {
        ExpDate = expDate;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getUserLocation() {
        return UserLocation;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setUserLocation(Boolean userLocation) {
        UserLocation = userLocation;
    }


}
