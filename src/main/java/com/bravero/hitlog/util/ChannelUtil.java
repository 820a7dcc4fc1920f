package com.bravero.hitlog.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel named in the manifest's meta-data (UMENG_CHANNEL), and the build's debug
 * version (its version code).
 */
public class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = AppInitializer.application.getPackageManager()
                    .getApplicationInfo(AppInitializer.application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDebugVersion() {
        return String.valueOf(AppUtil.getVersionCode());
    }
}
