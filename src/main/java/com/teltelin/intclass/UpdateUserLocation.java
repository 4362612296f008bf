/*
 * Retrofit form POST to /Ipad/Users.aspx that sends a user's Lattitude, Longitude, DeviceIMINo and
 * LocationAddress.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UpdateUserLocation {
	/**
	 * The coordinates are strings, so they are sent in whatever textual form the caller produces.
	 */
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String storeID,
                    @Field("UserID") String Userid, @Field("Lattitude") String Lattitude,
                    @Field("Longitude") String Longitude, @Field("DeviceIMINo") String DeviceIMINo,
                    @Field("LocationAddress") String LocationAddress,
                    Callback<Response> callback);
}
