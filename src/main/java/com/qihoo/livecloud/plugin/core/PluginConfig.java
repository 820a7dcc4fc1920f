/*
 * Holds process-wide plugin settings: the application context and install directory set by init,
 * two download base URLs and retry counts. getInstallDir falls back to the app's internal files
 * directory through the stored context, so init must run first when no directory is given.
 */
package com.qihoo.livecloud.plugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.tools.Logger;

import java.io.File;

public class PluginConfig {
    // The application context which would be kept lifecycle along with this process'.
    private static Context mContext = null;
    private static String mInstallDir = null;

    static String URL_PLUGIN_CONFIG = "http://download.example/Object.getFile/livecloudsdk/";
    static String URL_BACKUP_PLUGIN_CONFIG =  "http://download-backup.example/Object.getFile/livecloudsdk/";

    public static int  RETRY_COUNT_MAX      = 3;
    static int  RETRY_COUNT_SWITCH_BACKUP   = 3;

    public static void init(Context context, String installDir) {
        synchronized (PluginConfig.class){
            if (context == null) {
                Logger.e("Logger", "PluginConfig init context=" + context);
                throw new NullPointerException("context is null");
            }
            // The application context is stored rather than the one passed in, so a short-lived
            // component such as an activity is not held for the life of the process.
            mContext = context.getApplicationContext();
            // A null or empty installDir is allowed and makes getInstallDir use the files
            // directory.
            mInstallDir = installDir;
        }
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Creates the configured directory and any missing parents on first use; the getters read the
     * fields without the lock that init takes.
     */
    public static File getInstallDir(){
        File install = null;
        if (!TextUtils.isEmpty(mInstallDir)){
           install = new File(mInstallDir);
           if (!install.exists()) install.mkdirs();
        } else {
            install = getAppContext().getFilesDir();
        }
        return install;
    }

}
