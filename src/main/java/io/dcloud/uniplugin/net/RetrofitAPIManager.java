/*
 * Builds one shared APIService lazily: the first getRetrofitManager call keeps its Context, builds
 * an OkHttp client with the SSL settings and both cookie interceptors, wraps it in Retrofit with a
 * string converter, and caches the service for every later call.
 */
package io.dcloud.uniplugin.net;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * desc：retrofit 管理类
 */
public class RetrofitAPIManager {
    /**
     * 读取缓存的map
     */
    private final static HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private static Context mContext;
    private static APIService apiService;
    /**
     * 转换工厂
     */
    private static StringConverterFactory converterFactory = null;

    /**
     * 创建接口请求类
     */
    private static APIService provideClientApi() {
        if (converterFactory == null) {
            converterFactory = new StringConverterFactory();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service-dev.example")
                .addConverterFactory(converterFactory)
                .client(genericClient())
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * 获取所有接口请求类
     */
    public static APIService getRetrofitManager(Context context) {
        // Only the first caller's context is kept; later contexts are ignored because the cached
        // service is returned.
        if (apiService == null) {
            // Set before provideClientApi runs, because genericClient passes mContext to both
            // interceptors.
            mContext = context;
            apiService = provideClientApi();
        }
        return apiService;
    }

    private static OkHttpClient genericClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .addInterceptor(new SaveCookiesInterceptor(mContext))
                .build();
        return httpClient;
    }

}
