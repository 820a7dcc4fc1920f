/*
 * Reports ABI information in three ways: a fixed string for the current ABI, the device's
 * supported ABI list read from Build fields, and the ABI folder names packaged in the app's own
 * APK. The APK scan opens the installed APK as a zip and collects the first path segment under
 * lib/.
 */
package com.qihoo.livecloud.plugin.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.livecloud.tools.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginAbiHelper {

    private static String CURRENT_ABI = null;

    /**
     * Returns the constant "armeabi-v7a" without reading the context or the device.
     */
    public static String getCurrentAbi(Context context) {
        return "armeabi-v7a";
    }

    public static String[] getSystemSupportAbis() {
        String[] systemSupportedAbis;
        // On API 21 and later SUPPORTED_ABIS is used when it is non-empty; otherwise the legacy
        // CPU_ABI is used, followed by CPU_ABI2 only when that is non-empty, so the result always
        // has at least one element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
            systemSupportedAbis = Build.SUPPORTED_ABIS;
        } else {
            if (TextUtils.isEmpty(Build.CPU_ABI2)) {
                systemSupportedAbis = new String[] { Build.CPU_ABI };
            } else {
                systemSupportedAbis = new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
            }
        }
        return systemSupportedAbis;
    }

    private static Set<String> getApkSupportAbis(Context context) {
        Set<String> supportedAbis = null;
        ZipFile zip = null;
        try {
            zip = new ZipFile(new File(context.getApplicationInfo().sourceDir), ZipFile.OPEN_READ);
            Enumeration e = zip.entries();
            if (null != e) {
                supportedAbis = new HashSet<>();
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    // For an entry "lib/arm64-v8a/libx.so", the text after "lib/" is
                    // "arm64-v8a/libx.so", the slash is at index 9, and "arm64-v8a" is kept; the
                    // HashSet drops repeats from the many files in one folder.
                    if (null != entry && entry.getName().startsWith("lib/")) {
                        String supportedAbi = entry.getName().substring("lib/".length());
                        int firstDir = supportedAbi.indexOf("/");
                        // When the remainder has no slash or starts with one, it is kept whole, so
                        // "lib/x" adds "x".
                        if (firstDir > 0) {
                            supportedAbi = supportedAbi.substring(0, firstDir);
                        }
                        supportedAbis.add(supportedAbi);
                    }
                }

                for (String abi : supportedAbis) {
                    Logger.d("LiveCloudPlugin", "Apk support abi: " + abi);
                }
            } else {
                Logger.e("LiveCloudPlugin", "FATAL! Couldn't open application apk!");
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            Logger.e("LiveCloudPlugin", "FATAL! Couldn't find any abi!");
            supportedAbis = null;
        } finally {
            if (null != zip) {
                try {
                    // An error while closing is ignored, so it cannot replace the result already
                    // computed.
                    zip.close();
                } catch (IOException ie) {
                }
            }
        }
        return supportedAbis;
    }

}
