package com.bravero.base_utilities;

import android.os.Environment;

/**
 * Whether the external storage can be written.
 */
public class StorageUtils {
    private StorageUtils() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
