package com.bravero.base_utilities;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version code and name, from its package.
 */
public class AppVersionUtils {
    protected AppVersionUtils() {
    }

    private static PackageInfo packageInfo() {
        Context context = ActivityStateBase.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersion() {
        return getVersionCode();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion() {
        return getVersionName();
    }
}
