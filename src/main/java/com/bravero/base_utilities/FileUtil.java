package com.bravero.base_utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Files: read and write whole files, delete folders, make folders, save bitmaps, and a file name
 * from a URL.
 */
public class FileUtil extends CommonUtils {
    protected FileUtil() {
    }

    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static String readString(String path) {
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteDir(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return directory.delete();
    }

    public static boolean makeDirs(String path) {
        File directory = new File(path);
        return directory.isDirectory() || directory.mkdirs();
    }

    /** The last path segment of a URL without its query, or "" without one. */
    public static String fromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileName(String url) {
        return fromUrl(url);
    }

    /**
     * Saves a bitmap as a JPEG named fileName in the folder (the app's pictures folder when null);
     * returns the file, or null when it could not be written.
     */
    public static File saveBitmap(Context context, String folder, String fileName, Bitmap bitmap) {
        File directory = folder != null ? new File(folder)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = context.getFilesDir();
        }
        directory.mkdirs();
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
