package com.bravero.base_utilities;

import java.security.MessageDigest;

/**
 * Hex digests: md5 of a text, used for ids and for file names made from keys.
 */
public class HashUtils {
    protected HashUtils() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    /** A file name for a key (such as a news id): its md5. */
    public static String toFileName(String key) {
        return md5(key);
    }
}
