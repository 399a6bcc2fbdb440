/*
 * Stores cookies from responses: after each call completes, all set-cookie header values are
 * joined into one string and written to preferences, unless it equals what is already stored.
 */
package io.dcloud.uniplugin.net;

import android.content.Context;

import io.dcloud.uniplugin.Toos.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {
    private Context mContext;

    public SaveCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on first; cookies are read only from the finished response.
        Response response = chain.proceed(chain.request());
        String cookie = getCookie();

        // Skips the write when there are no set-cookie headers or the joined string equals the
        // stored one, avoiding a redundant preference write.
        if (!response.headers("set-cookie").isEmpty() && !encodeCookie(response.headers("set-cookie")).equals(cookie)) {
            savecookie(encodeCookie(response.headers("set-cookie")));
        }
        return response;
    }

    /**
     * 读取每次返回的cookie并拼接字符串
     *
     * @param cookies cookies
     * @return 拼接的字符串
     */
    private String encodeCookie(List<String> cookies) {

        StringBuilder sb = new StringBuilder();
        int size = cookies.size();
        for (int i = 0; i < size; i++) {
            String cookie = cookies.get(i);
            // A deleteMe value clears the stored cookie and is left out of the joined string.
            if (cookie.contains("deleteMe")) {
                SPUtils.put(mContext, ConstantData.COOKIE, "");
            } else {
                sb.append(cookie);
                // Example: ["a=1", "b=2"] becomes "a=1;b=2".
                if (i < size - 1) {
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 存储cookie
     *
     * @param cookie cookie
     */
    private void savecookie(String cookie) {
        SPUtils.put(mContext, ConstantData.COOKIE, cookie);
    }

    /**
     * 判断是否有cookie，有的话直接返回
     *
     * @return 获取的cookie
     */
    private String getCookie() {
        return SPUtils.get(mContext, ConstantData.COOKIE, "").toString();
    }
}
