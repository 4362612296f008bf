/*
 * Retrofit form POST to /Ipad/Users.aspx for one user that, like GetUserHistory but without a
 * date, yields a converted LocationResponse.
 */
package com.teltelin.intclass;

import com.teltelin.model.LocationResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetUserLocation {
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String storeID,
                    @Field("UserID") String Userid, Callback<LocationResponse> callback);
}
