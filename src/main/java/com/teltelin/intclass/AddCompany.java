/*
 * Retrofit form POST that sends a new company's details for a store to /Ipad/Company.aspx.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AddCompany {
	@FormUrlEncoded
	@POST("/Ipad/Company.aspx")
	void insertUser(@Field("Action") String Action,
					@Field("StoreID") String Storeid,
					@Field("CompanyName") String CompanyName,
					@Field("CGSTIN") String CGSTIN,
					@Field("Address") String Address,
					@Field("State") String State,
					@Field("ZipCode") String ZipCode,
					@Field("CompanyEmail") String CompanyEmail,
					@Field("CompanyPhone") String CompanyPhone,
					Callback<Response> callback);
}
