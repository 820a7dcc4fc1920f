package com.bravero.base_utilities;

import java.security.SecureRandom;

/**
 * The account requests' signature: a random salt, and the md5 of the sorted parameters it is sent
 * with.
 */
public class SignUtils extends HashUtils {
    private SignUtils() {
    }

    public static String generateSalt() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String sign(String text) {
        return md5(text);
    }
}
