package com.teltelin.network;

import com.teltelin.model.BeerResponse;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * The store's users as BeerResponse (its Table of Flower rows), from the page of the user download.
 */
public interface AbebeerApi {
	@GET("/Ipad/SyncOffline.aspx")
	void getBeer(Callback<BeerResponse> callback);
}
