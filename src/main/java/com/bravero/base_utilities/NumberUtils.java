package com.bravero.base_utilities;

import java.util.Locale;

/**
 * Numbers read from the server's text (0 when unreadable) and counts as the lists show them (1.2万
 * from ten thousand on).
 */
public class NumberUtils {
    protected NumberUtils() {
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseLikes(String text) {
        return parseInt(text);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static Integer toInteger(String text) {
        return parseInt(text);
    }

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    public static String formatCount(String count) {
        return formatCount(parseLong(count));
    }

    public static String format(long count) {
        return formatCount(count);
    }

    public static String format(String count) {
        return formatCount(count);
    }
}
