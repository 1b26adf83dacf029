/*
 * Retrofit interface declaring two endpoints that return raw String bodies: a form-encoded POST
 * sending name, code, mobile and location fields, and a GET passing macId and a from/to range as
 * query parameters.
 */
package com.syvivik.webservice.mintm;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServiceMintm {

    /**
     * Paths starting with "/" are resolved by Retrofit against the base URL's host root, dropping
     * any path segment of the base URL.
     */
    @FormUrlEncoded
    @POST("/florid/register.php")
    public Call<String> callRegisterApi(@Field("name") String name,
                           @Field("code") String code,
                           @Field("mobile") String mobile,
                           @Field("location") String location);

    @GET("/sales/meetings")
    public Call<String> callMintmApi(@Query("macId") String macId,
                             @Query("from") String from,
                             @Query("to") String to);

}
