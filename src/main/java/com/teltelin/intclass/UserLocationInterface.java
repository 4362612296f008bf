/*
 * Retrofit form POST to /Ipad/SyncOffline.aspx whose reply body is converted into a BeerResponse
 * for the Callback.
 */
package com.teltelin.intclass;

import com.teltelin.model.BeerResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UserLocationInterface {
	/**
	 * Action is the third argument here rather than the first, so callers must pass StoreID and
	 * UserID before it.
	 */
	@FormUrlEncoded
	@POST("/Ipad/SyncOffline.aspx")
	void insertUser(@Field("StoreID") String StoreID, @Field("UserID") String UserID,
                    @Field("Action") String Action,
                    Callback<BeerResponse> callback);
}
