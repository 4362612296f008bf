/*
 * Retrofit form POST to /Ipad/Users.aspx that sends a UserLocation value for a store user, with
 * the reply converted into a SuccessModel.
 */
package com.teltelin.intclass;

import com.teltelin.model.SuccessModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UserLoccationStatus {

	@FormUrlEncoded
	@POST("/Ipad/Users.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String storeID,
                    @Field("UserID") String Userid,
                    @Field("UserLocation") String UserLocation,
                    Callback<SuccessModel> callback);

}
