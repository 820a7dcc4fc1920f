/*
 * Reads values from the app's own manifest meta-data. getMetaData returns a value as a string, or
 * null when the key is absent or the lookup throws; getGuidePageVersionCode parses one such key as
 * an int and falls back to -1.
 */
package common.utils.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bravero.base_utilities.ActivityTracker;

public class AppMetaDataUtils {
    public static int getGuidePageVersionCode() {
        String version = getMetaData("guide.page.version.code");
        if (!TextUtils.isEmpty(version)) {
            // A value whose string form is not an integer throws NumberFormatException here.
            return Integer.parseInt(version);
        } else {
            return -1;
        }
    }

    public static String getMetaData(String metaDataKey) {
        try {
            String packageName = ActivityTracker.getContext().getPackageName();
            ApplicationInfo appInfo = ActivityTracker.getContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.containsKey(metaDataKey)) {
                // Concatenating with "" turns any stored type into text, e.g. an integer 3 becomes
                // "3".
                return ""+appInfo.metaData.get(metaDataKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
