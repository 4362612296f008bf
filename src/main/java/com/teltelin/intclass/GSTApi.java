/*
 * Retrofit form POST to /Ipad/Common.aspx that sends a store and user together with an IsGstTax
 * value.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GSTApi {
	/**
	 * All four values travel form-encoded in the request body.
	 */
	@FormUrlEncoded
	@POST("/Ipad/Common.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("StoreID") String storeID,
                    @Field("UserID") String Userid,
                    @Field("IsGstTax") String IsGstTax,
					Callback<Response> callback);
}
