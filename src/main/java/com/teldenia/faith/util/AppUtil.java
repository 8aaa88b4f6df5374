/*
 * Keeps the application context in a static field once init runs, and reads the package's version
 * code and name.
 */
package com.teldenia.faith.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package version and the application context, which faith's Activity stores through init.
 */
public class AppUtil {

    private static Context context;

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold an activity.
        AppUtil.context = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // null until init has run.
        return context;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 for the code and null for the name when the package info cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
