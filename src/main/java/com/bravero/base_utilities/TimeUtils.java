package com.bravero.base_utilities;

/**
 * The name some callers use for {@link DateFormatUtils}, with its readings of a news time.
 */
public class TimeUtils extends DateFormatUtils {
    private TimeUtils() {
    }

    /** Milliseconds since 1970 of a news time. */
    public static long parseTime(String time) {
        return toMillis(time);
    }
}
