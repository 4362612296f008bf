/*
 * Retrofit form POST to /Ipad/Common.aspx with only Action, StoreID and UserID, and the raw
 * Response is handed to the Callback.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GSTinterface {

	@FormUrlEncoded
	@POST("/Ipad/Common.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("StoreID") String storeID,
                    @Field("UserID") String Userid, Callback<Response> callback);


}
