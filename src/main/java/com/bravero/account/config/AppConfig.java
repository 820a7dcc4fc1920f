package com.bravero.account.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bravero.base_utilities.ActivityTracker;

/**
 * The account module's keys (QQ_APP_KEY, 360_APP_KEY, BTIME_APP_SECRET), read from the
 * application's manifest meta-data, as UserApiClient reads PRODUCT_TYPE; "" when absent.
 */
public class AppConfig {
    public static String getString(String name) {
        try {
            Context context = ActivityTracker.getContext();
            if (context != null) {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(name) != null) {
                    return String.valueOf(metaData.get(name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
