/*
 * Retrofit form POST to /Ipad/Users.aspx with a user, two amounts and a RazorPaymentID, answered
 * through a Callback with the raw Response.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PaymentSuccess {
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid, @Field("UserID") String UserID,
                    @Field("Amount") String Amount, @Field("RazorPaymentID") String RazorPaymentID,
                    @Field("Amount2") String Amount2,
                    Callback<Response> callback);
	
}
