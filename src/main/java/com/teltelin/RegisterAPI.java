/*
 * Declares a Retrofit form-encoded POST to SignUp.aspx; each string argument is sent as one named
 * form field, and the result arrives asynchronously through the callback.
 */
package com.teltelin;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RegisterAPI {

    @FormUrlEncoded
    @POST("/Ipad/SignUp.aspx")
    void insertUser(
            @Field("Action") String Action,
            @Field("StoreID") String StoreID,
            @Field("UserID") String UserID,
            @Field("MacAddress") String MacAddress,
            @Field("FCMId") String FCMId,
            Callback<Response> callback);
}
