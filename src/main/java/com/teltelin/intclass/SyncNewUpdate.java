/*
 * Has the same path and shape as SyncNew, but the XML payload goes under the UpdateXML key instead
 * of DataXML.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SyncNewUpdate {
	@FormUrlEncoded	
	@POST("/Ipad/SyncOffline.aspx")
	void insertUser(@Field("Action") String Action, @Field("StoreID") String Storeid,
                    @Field("UserID") String UserID, @Field("UpdateXML") String UpdateXML,
                    Callback<Response> callback);
}
