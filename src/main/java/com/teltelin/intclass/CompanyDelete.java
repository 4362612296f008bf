/*
 * Retrofit form POST of a store's CompanyID to /Ipad/Company.aspx, the same path that the add,
 * list and update company interfaces use.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CompanyDelete {
	@FormUrlEncoded
	@POST("/Ipad/Company.aspx")
	void deletecompany(@Field("Action") String Action, @Field("StoreID") String Storeid,
                       @Field("CompanyID") String CompanyID, Callback<Response> callback);
}
