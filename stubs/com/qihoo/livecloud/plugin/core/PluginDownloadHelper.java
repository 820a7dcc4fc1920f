package com.qihoo.livecloud.plugin.core;

import java.io.File;

/** Stand-in for the 360 LiveCloud SDK's PluginDownloadHelper (not served): where plugins are installed. */
public class PluginDownloadHelper {
    public static String getPluginDir() {
        if (PluginConfig.getAppContext() == null) {
            return null;
        }
        File dir = new File(PluginConfig.getInstallDir(), "plugins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
