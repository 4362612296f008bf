/*
 * Retrofit form POST to /Ipad/Company.aspx with the same company fields as AddCompany, plus
 * CompanyID and IsActive.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UpdateCompany {
	/**
	 * CompanyID and IsActive come after CompanyPhone here, so a call adapted from AddCompany needs
	 * them inserted just before the callback.
	 */
	@FormUrlEncoded
	@POST("/Ipad/Company.aspx")
	void updatecom(@Field("Action") String Action,
				   @Field("StoreID") String Storeid,
				   @Field("CompanyName") String CompanyName,
				   @Field("CGSTIN") String CGSTIN,
				   @Field("Address") String Address,
				   @Field("State") String State,
				   @Field("ZipCode") String ZipCode,
				   @Field("CompanyEmail") String CompanyEmail,
				   @Field("CompanyPhone") String CompanyPhone,
				   @Field("CompanyID") String CompanyID,
				   @Field("IsActive") String IsActive,
				   Callback<Response> callback);
	
}
