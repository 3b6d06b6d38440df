package com.zaltedex.gk_in_hindi_science.retrofitapi;

import java.util.List;

import alert.AlertItem;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The alerts server's API. Both parameters go as Base64, as the server takes them.
 */
public interface ApiInterface {
    @GET("alerts")
    Call<List<AlertItem>> getAlertsData(@Query("user") String user, @Query("app") String app);
}
