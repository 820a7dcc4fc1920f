package com.qihoo.sdk.report.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/** Stand-in for 360 QHStat's ReportUtils (not served): the agent's log and device helpers. */
public class ReportUtils {
    public static void log(String tag, String message) {
        Log.d("QHStat-" + tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e("QHStat-" + tag, message, e);
    }

    /** The app key from the manifest's meta-data "QHOPENSDK_APPKEY", or "". */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("QHOPENSDK_APPKEY");
            return key == null ? "" : String.valueOf(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentActivityName(Context context) {
        return context instanceof Activity ? context.getClass().getName() : "";
    }

    private static NetworkInfo network(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = network(context);
        return info != null && info.isConnected();
    }

    /** -1 without a network, else the ConnectivityManager type. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = network(context);
        return info == null ? -1 : info.getType();
    }

    /** 0 offline, 1 wifi, 2 mobile. */
    public static int getNetworkStatus(Context context) {
        NetworkInfo info = network(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
