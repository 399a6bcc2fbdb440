/*
 * Single Retrofit POST endpoint: sends a raw request body and returns the reply as a String.
 */
package io.dcloud.uniplugin.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {
    /**
     * 数据上传
     */
    @POST("/swatch/app/zenrimex/call?deviceId=")
    Call<String> actionData(@Body RequestBody nParams);

}
