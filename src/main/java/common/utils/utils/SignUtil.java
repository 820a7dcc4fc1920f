/*
 * Exposes a native generateSalt backed by libsignutil.so, which the static initializer copies from
 * the app assets into the cache directory and loads by absolute path when the class is first
 * initialized.
 */
package common.utils.utils;

import android.content.Context;

import com.bravero.base_utilities.ActivityTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SignUtil {

    public static native String generateSalt();

    static {
        try {
            // ActivityTracker.getContext must be ready before the class loads; a load Error is
            // only printed, so generateSalt then throws UnsatisfiedLinkError when called.
            System.load(copyAssetToCache(ActivityTracker.getContext(), "libsignutil.so"));
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    static String copyAssetToCache(Context context, String fileName) {
        // The file is rewritten on every call, and its path is returned even if the copy failed.
        File file = new File(context.getCacheDir(), fileName);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
}
