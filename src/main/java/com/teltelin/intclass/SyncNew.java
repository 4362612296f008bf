/*
 * Retrofit form POST to /Ipad/SyncOffline.aspx carrying a whole DataXML string, which Retrofit
 * URL-encodes into the form body along with Action and the ids.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SyncNew {
	@FormUrlEncoded	
	@POST("/Ipad/SyncOffline.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID, @Field("DataXML") String DataXML,
                    Callback<Response> callback);
}
