/*
 * Derives a lowercase 32-character hex MD5 string from a MAC address joined by "@" to the Base64
 * form of a fixed key. It also offers Base64 encode and decode helpers that use NO_WRAP, so no
 * line breaks appear.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSecretUtils {

    private static String appKey = "www.vendor.example";

    /**
     * 字符串进行32位MD5 加密  不足32位时 高位补零
     * @return 加密结果
     */
    public static String stringToMD5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            String stmp;
            for (byte b : hash) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff". A
                // small value like 10 yields "a", which the loop pads to "0a", so 16 digest bytes
                // always give 32 characters.
                stmp = Integer.toHexString(b & 0xFF);
                while (stmp.length() < 2) //不足两位时 高位补零
                    stmp = "0" + stmp;
                hex.append(stmp);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, so callers then get an empty string rather than a
        // hash.
        return "";
    }


    /**
     * 获取app秘钥
     * @param macAddress 蓝牙的mac地址
     * @return 加密后的秘钥 为小写字母
     */
    public static String getAppSecret(String macAddress) {
        // The key part is constant, so the same MAC address always produces the same result.
        String combineString = macAddress + "@" + base64Encode(appKey);
        return stringToMD5(combineString);
    }

    public static String base64Encode(String string){
        return Base64.encodeToString(string.getBytes(), Base64.NO_WRAP);
    }


    public static String base64Decode(String base64String){
        return new String(Base64.decode(base64String, Base64.NO_WRAP));
    }

}
