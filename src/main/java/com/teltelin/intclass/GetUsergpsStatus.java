/*
 * Retrofit form POST to /Ipad/Users.aspx for a store and user, whose reply body is converted into
 * a UserGpsStatus for the Callback.
 */
package com.teltelin.intclass;

import com.teltelin.model.UserGpsStatus;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetUsergpsStatus {

	@FormUrlEncoded
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String storeID,
                    @Field("UserID") String Userid, Callback<UserGpsStatus> callback);



}
