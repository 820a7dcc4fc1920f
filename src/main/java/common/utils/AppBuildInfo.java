/*
 * Reads three application meta-data entries (DEBUG_MODE, BUILD_NUM, CHANNEL) through the context
 * from ActivityTracker and caches each one in a static field. isDebugMode gates the other two:
 * getBuildNum answers only in debug mode, and getChannel reads the manifest only outside it. Each
 * falls back to "" or "UNKNOWN". A value is cached only after a non-null result has been read, so
 * a missing context or entry makes later calls query the package manager again. Any exception
 * during a lookup is printed and treated as a missing value.
 */
package common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bravero.base_utilities.ActivityTracker;

public class AppBuildInfo {

    private static String channelName = null;

    private static String buildNum = null;

    /**
     * Boxed so that null means the entry has not been read yet.
     */
    private static Boolean debugMode = null;

    public static boolean isDebugMode() {
        boolean result;
        if (debugMode != null) {
            result = debugMode;
        } else {
            try {
                Context context = ActivityTracker.getContext();
                if(context != null) {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

                    String value = info.metaData.getString("DEBUG_MODE");
                    // A missing entry returns false without caching, so the next call looks again.
                    if (value == null) {
                        return false;
                    }
                    // Only the exact string "enabled" turns debug mode on; any other value is
                    // cached as false.
                    debugMode = value.equals("enabled");
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            // still unknown when no context or meta-data was available
            result = debugMode != null && debugMode;
        }

        return result;
    }

    public static String getBuildNum() {
        String result;

        // Outside debug mode the build number is always "" and the meta-data is never read.
        if (!isDebugMode()) {
            result = "";
        } else if (buildNum != null) {
            result = buildNum;
        } else {
            try {
                Context context = ActivityTracker.getContext();
                if(context != null) {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

                    buildNum = info.metaData.getString("BUILD_NUM");
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            result = buildNum == null ? "" : buildNum;
        }

        return result;
    }

    public static String getChannel() {
        String result;
        // In debug mode the channel is always "UNKNOWN", so CHANNEL is read only for non-debug
        // builds.
        if (isDebugMode()) {
            result = "UNKNOWN";
        } else if (channelName != null) {
            result = channelName;
        } else {
            try {
                Context context = ActivityTracker.getContext();

                if(context != null) {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

                    channelName = info.metaData.getString("CHANNEL");
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

            result = channelName == null ? "UNKNOWN" : channelName;
        }

        return result;

    }
}
