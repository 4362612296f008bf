/*
 * Retrofit form POST to /Ipad/Common.aspx that sends one GST entry, with its name, two rates and
 * GID, for a store and user.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The method returns void and takes a Callback, so Retrofit runs the request asynchronously and
 * reports back through that Callback.
 */
public interface AddGSTtoServer {
	// Insert GST
	@FormUrlEncoded
	@POST("/Ipad/Common.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("StoreID") String storeID,
                    @Field("UserID") String Userid,
                    @Field("GstName") String GstName,
                    @Field("IntraTaxRate") String IntraTaxRate,
                    @Field("InterTaxRate") String InterTaxRate,
                    @Field("GID") String GID,
					Callback<Response> callback);
}
