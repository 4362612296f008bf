/*
 * Holds a user's location setting as a String, read and written through one getter and one setter.
 */
package com.teltelin.model;

public class GetUserGpsSatus {
    private String UserLocation;

    public  GetUserGpsSatus(){}


    public String getUserLocation() {
        return UserLocation;
    }

    public void setUserLocation(String userLocation) {
        UserLocation = userLocation;
    }
}
