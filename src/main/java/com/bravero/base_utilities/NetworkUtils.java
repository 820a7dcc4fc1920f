package com.bravero.base_utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * The network side of {@link LogSwitch}, and the app's folders on the storage (each path ends with a
 * separator) and its distribution channel.
 */
public class NetworkUtils extends LogSwitch {
    private NetworkUtils() {
    }

    /** The app's folder on the external storage, or in its files folder when there is none. */
    public static String getDirectoryPath(String name) {
        File root;
        Context context = ActivityStateBase.getContext();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        }
        File directory = new File(root, name);
        directory.mkdirs();
        return directory.getPath() + File.separator;
    }

    /** The folder of the app's logs. */
    public static String getStorageDir(String name) {
        File directory = new File(getDirectoryPath(name), "log");
        directory.mkdirs();
        return directory.getPath() + File.separator;
    }

    /** The distribution channel named in the manifest (UMENG_CHANNEL), else the given name. */
    public static String resolve(String name) {
        Context context = ActivityStateBase.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            return name;
        }
        return name;
    }
}
