/*
 * Retrofit form POST to /Ipad/Users.aspx with a user, one Amount and a PaypalPaymentID, without
 * the Amount2 field that PaymentSuccess sends.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PaypalSuccess {
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID, @Field("Amount") String Amount,
                    @Field("PaypalPaymentID") String PaypalPaymentID,
                    Callback<Response> callback);
	
	
}
