package com.bravero.base_utilities;

import java.net.URLEncoder;

/**
 * Encodes a value for a URL query (UTF-8).
 */
public class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
