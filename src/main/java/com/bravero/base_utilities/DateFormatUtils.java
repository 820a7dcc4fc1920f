package com.bravero.base_utilities;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the lists show them. A time given as text may be seconds or milliseconds
 * since 1970, or a date in {@link #DEFAULT_PATTERN}.
 */
public class DateFormatUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FORMAT = DEFAULT_PATTERN;

    protected DateFormatUtils() {
    }

    /** Milliseconds since 1970 of a time given as seconds, milliseconds or a default-pattern date; 0 if unreadable. */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            return text.length() <= 10 ? value * 1000L : value;
        }
        return parse(text, DEFAULT_PATTERN);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String format(String time, SimpleDateFormat format) {
        return format(toMillis(time), format);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDate(String time, SimpleDateFormat format) {
        return format(toMillis(time), format);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatTime(String time, SimpleDateFormat format) {
        return format(toMillis(time), format);
    }

    /** Milliseconds since 1970 of a date in the pattern; 0 if it does not parse. */
    public static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A news time as a list shows it: 刚刚, N分钟前, N小时前, else month and day. */
    public static String formatDate(String time) {
        long millis = toMillis(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        long ago = System.currentTimeMillis() - millis;
        if (ago < 60 * 1000L) {
            return "刚刚";
        }
        if (ago < 60 * 60 * 1000L) {
            return ago / (60 * 1000L) + "分钟前";
        }
        if (ago < 24 * 60 * 60 * 1000L) {
            return ago / (60 * 60 * 1000L) + "小时前";
        }
        return format(millis, "MM-dd");
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatSeconds(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    public static String formatCountDown(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatDuration(long seconds) {
        return formatSeconds(seconds);
    }

    public static String formatDuration(String seconds) {
        try {
            return formatSeconds(Long.parseLong(seconds.trim()));
        } catch (Exception e) {
            return formatSeconds(0);
        }
    }

    /** When a live show starts, against the server's now: 今天 HH:mm, 明天 HH:mm, or MM-dd HH:mm. */
    public static String formatLiveDate(String start, String now) {
        long startMillis = toMillis(start);
        long nowMillis = TextUtils.isEmpty(now) ? System.currentTimeMillis() : toMillis(now);
        String day = format(startMillis, "yyyyMMdd");
        if (day.equals(format(nowMillis, "yyyyMMdd"))) {
            return "今天 " + format(startMillis, "HH:mm");
        }
        if (day.equals(format(nowMillis + 24 * 60 * 60 * 1000L, "yyyyMMdd"))) {
            return "明天 " + format(startMillis, "HH:mm");
        }
        return format(startMillis, "MM-dd HH:mm");
    }

    public static String formatLiveDate(long start, long now) {
        return formatLiveDate(String.valueOf(start), String.valueOf(now));
    }
}
