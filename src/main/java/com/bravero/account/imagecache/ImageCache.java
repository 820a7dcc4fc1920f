/*
 * Maps an image URL to a file in a local cache folder and writes image bytes there. getImagePath
 * joins getCacheDir and getFileName, and saveImage writes to that same folder and name, so both
 * agree on where a URL's image lives.
 */
package com.bravero.account.imagecache;

import android.text.TextUtils;

import com.bravero.account.AccountConstants;
import com.bravero.base_utilities.FileUtils;
import com.bravero.base_utilities.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享等图片的本地缓存
 */

public class ImageCache {


    public static String getCacheDir() {
        String root = AccountConstants.CHANNEL;
        return root + "image" + File.separator;
    }
    /**
     * A null or empty URL gives null. The suffix comes from the first of ".gif", ".webp" or ".png"
     * found anywhere in the URL, checked in that order, else ".jpg"; a URL holding both ".png" and
     * ".gif" ends in ".gif".
     */
    public static String getFileName(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl))
            return null;
        String fileName = FileUtils.getFileName(imageUrl);
        String suffix = ".jpg";
        if (imageUrl.contains(".gif")){
            suffix = ".gif";
        }
        else if (imageUrl.contains(".webp")) {
            suffix = ".webp";
        }
        else if (imageUrl.contains(".png")) {
            suffix = ".png";
        }
        return fileName + suffix;
    }

    public static String getImagePath(String imageUrl) {
        return getCacheDir() + getFileName(imageUrl);
    }

    public static String saveImage(String imageUrl, byte[] bytes) {
        // Returns null and writes nothing when NetworkUtils.isAvailable() is false or bytes is
        // null.
        if (!NetworkUtils.isAvailable() || bytes == null)
            return null;
        String dirPath = getCacheDir();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = getFileName(imageUrl);
        File file = new File(dirPath, fileName);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream drops any earlier content, so saving the same URL again
            // overwrites the file; a write or close failure deletes the file and returns null.
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    file.delete();
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return file.getAbsolutePath();
    }
}
