/*
 * Retrofit form POST to /Ipad/Users.aspx with a user, one Amount and a CancelReason, and unlike
 * PaymentDecline it has no second amount or mode.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PaypalCancel {
	@FormUrlEncoded	
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID, @Field("Amount") String Amount,
                    @Field("CancelReason") String CancelReason,
                    Callback<Response> callback);	
}
