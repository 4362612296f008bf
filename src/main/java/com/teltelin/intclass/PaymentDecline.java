/*
 * Retrofit form POST to /Ipad/Users.aspx that sends a user, Amount and Amount2, a DeclineReson
 * text and a PaymentMode.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PaymentDecline {
	/**
	 * The reply comes back as a raw Response, so the caller must judge the outcome from its status
	 * or body.
	 */
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID, @Field("Amount") String Amount,
                    @Field("DeclineReson") String DeclineReson,
                    @Field("PaymentMode") String PaymentMode,
                    @Field("Amount2") String Amount2,
                    Callback<Response> callback);
	
}
