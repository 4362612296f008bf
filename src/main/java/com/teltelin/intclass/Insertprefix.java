/*
 * Retrofit form POST to /Ipad/Common.aspx that sends a prefix, a next number and an auto-generate
 * value for each of two series, Inv and Est.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Insertprefix {
	/**
	 * All values are strings, so numbers and flags go out exactly as the caller formats them.
	 */
	@FormUrlEncoded
	@POST("/Ipad/Common.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("StoreID") String Storeid,
                    @Field("InvPrefix") String InvPrefix,
                    @Field("InvNextNumber") String InvNextNumber,
                    @Field("EstPrefix") String EstPrefix,
                    @Field("EstNextNumber") String EstNextNumber,
                    @Field("InvIsAutoGenerateNo") String InvIsAutoGenerateNo,
                    @Field("EstIsAutoGenerateNo") String EstIsAutoGenerateNo,
                    Callback<Response> callback);
}
