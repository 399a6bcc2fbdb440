/*
 * Stateless helpers shared by the jrtc package: a path under the app's private files, the app's
 * version name, and date formatting.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类
 */
class JRTCUtils {

    /**
     * The SDK's own directory, "jrtc" in the app's files directory; the engine keeps its profiles
     * and, by default, its log directory in it.
     */
    static String getSdkInfoDir(Context context) {
        // Only builds the path; the directory is not created here, so code that writes into it
        // must create it first.
        return new File(context.getFilesDir(), "jrtc").getAbsolutePath();
    }

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data; versionName can be null when the manifest
            // sets none, hence the check.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A null locale means the default one.
     */
    static String formatDate(Date date, String pattern, Locale locale) {
        // A new formatter per call, so no SimpleDateFormat state is shared between threads; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale).format(date);
    }
}
