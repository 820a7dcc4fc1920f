/*
 * Maps an image URL to a file path under the app's image directory and reports whether that file
 * exists locally. The file name comes from the URL through FileNameUtils, and its extension is
 * picked from the URL text. While the network is unavailable, isImageCached returns false and
 * getCachedImagePath returns null, even when the file exists.
 */
package common.utils.utils;

import android.text.TextUtils;

import com.bravero.base_utilities.FileNameUtils;
import com.bravero.base_utilities.NetworkUtils;

import common.utils.config.AppConfig;

import java.io.File;

public class ImagePathUtils {

    public static String getImageDir() {
        return AppConfig.rootDirName + "image" + File.separator;
    }

    public static String buildImageFileName(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        } else {
            String fileName = FileNameUtils.fromUrl(imageUrl);
            String type = ".jpg";
            // The checks run in the order gif, webp, png, so a URL containing both ".gif" and
            // ".png" gets ".gif"; any other URL defaults to ".jpg".
            if (imageUrl.contains(".gif")) {
                type = ".gif";
            } else if (imageUrl.contains(".webp")) {
                type = ".webp";
            } else if (imageUrl.contains(".png")) {
                type = ".png";
            }
            return fileName + type;
        }

    }

    public static String getImagePath(String imageUrl) {
        // For an empty URL, buildImageFileName returns null, so the path ends in the text "null".
        return getImageDir() + buildImageFileName(imageUrl);
    }

    public static boolean isImageCached(String imageUrl) {
        if (imageUrl == null || !NetworkUtils.isAvailable()) {
            return false;
        }
        String pathName = getImagePath(imageUrl);
        File file = new File(pathName);
        return file.exists();
    }

    public static String getCachedImagePath(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        if (!NetworkUtils.isAvailable()) {
            return null;
        }

        if (!isImageCached(imageUrl)) {
            return null;
        } else {
            String pathName = getImagePath(imageUrl);
            File file = new File(pathName);
            return file.getAbsolutePath();
        }
    }

}
