/*
 * Holds one recorded user location: store and user ids, the LLid value, an address, latitude and
 * longitude as doubles, a device number and a creation stamp. Fields start as null or 0.0 and are
 * filled only through the setters.
 */
package com.teltelin.model;

public class GetUserLocationModel {

    private String StoreId;
    private String UserId;
    private String LLid;
    private String LocationAddress;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * point at zero latitude or longitude.
     */
    private double Latitude;
    private double Longitude;
    private String DeviceIMINo;
    /**
     * Kept as a String, so no date parsing or ordering happens here.
     */
    private String CreateDate;

    public GetUserLocationModel()
    {
    }


    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getLLid() {
        return LLid;
    }

    public void setLLid(String LLid) {
        this.LLid = LLid;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getDeviceIMINo() {
        return DeviceIMINo;
    }

    public void setDeviceIMINo(String deviceIMINo) {
        DeviceIMINo = deviceIMINo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        LocationAddress = locationAddress;
    }
}
