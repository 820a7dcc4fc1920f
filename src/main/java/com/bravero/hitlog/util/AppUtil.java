package com.bravero.hitlog.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's version and the packages installed beside it.
 */
public class AppUtil {
    private AppUtil() {
    }

    public static List<String> getAppPackageNames() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : AppInitializer.application.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    private static PackageInfo packageInfo() {
        try {
            return AppInitializer.application.getPackageManager()
                    .getPackageInfo(AppInitializer.application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
