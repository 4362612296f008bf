/*
 * Retrofit form POST to /Ipad/SyncOffline.aspx with only Action, StoreID and UserID and no XML
 * payload, and the raw Response goes to the Callback.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SyncOnly {
	@FormUrlEncoded
	@POST("/Ipad/SyncOffline.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID,
                    Callback<Response> callback);

	
}
