/*
 * Retrofit form POST carrying only Action and StoreID to /Ipad/Company.aspx, with the reply passed
 * on unconverted as a Response.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CompanyListRequest {
	@FormUrlEncoded
	@POST("/Ipad/Company.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid, Callback<Response> callback);	
}
