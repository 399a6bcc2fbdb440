/*
 * Holds the preference key under which response cookies are stored.
 */
package io.dcloud.uniplugin.net;

public class ConstantData {
    /**
     * cookie 的本地存储键
     */
    public static final String COOKIE = "cookies_prefs";


}
