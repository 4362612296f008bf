/*
 * Retrofit form POST to /Ipad/Users.aspx for one user and a TrackingDate, and the reply body is
 * converted into a LocationResponse before the Callback receives it.
 */
package com.teltelin.intclass;

import com.teltelin.model.LocationResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetUserHistory {

	@FormUrlEncoded
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String storeID,
                    @Field("UserID") String Userid, @Field("TrackingDate") String TrackingDate,
                    Callback<LocationResponse> callback);
}
