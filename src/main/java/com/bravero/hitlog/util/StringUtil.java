package com.bravero.hitlog.util;

/**
 * Turns a configured key text into the string HitLog keys its ciphers with: the text itself, without
 * surrounding blanks.
 */
public class StringUtil {
    private StringUtil() {
    }

    public static String convert(String text) {
        return text == null ? "" : text.trim();
    }
}
