/*
 * Formats second and millisecond counts as zero-padded clock strings and moves dates by whole
 * days. The date helpers use the current time when the date is null.
 */
package common.utils.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatSeconds(int seconds, boolean isOtherYearFormat) {
        String timedes = null;
        String timeFormat = "%02d:%02d:%02d";
        if (isOtherYearFormat) {
            timeFormat = "/" + timeFormat;
        }
        // For 3725 seconds: hour 1, minute 2, second 5, giving "01:02:05", or "/01:02:05" when
        // isOtherYearFormat is set.
        int hour = seconds / 3600;
        int minute = (seconds - (3600 * hour)) / 60;
        int second = seconds - (3600 * hour) - (60 * minute);
        if (hour > 0) {
            // No locale is passed here, so digits follow the default locale, as in formatMillis,
            // which passes it explicitly.
            timedes = String.format(timeFormat, hour, minute, second);
        } else {
            // Below one hour the hour part is dropped: 125 seconds gives "02:05".
            timeFormat = "%02d:%02d";
            if (isOtherYearFormat) {
                timeFormat = "/" + timeFormat;
            }
            timedes = String.format(timeFormat, minute, second);
        }
        return timedes;
    }

    public static String formatMillis(long millis) {
        String timedes = null;
        // Leftover milliseconds are truncated, so 1999 ms counts as 1 second.
        long seconds = millis / 1000;
        long hour = seconds / 3600;
        long minute = (seconds - (3600 * hour)) / 60;
        long second = seconds - (3600 * hour) - (60 * minute);
        if (hour > 0) {
            timedes = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else {
            timedes = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
        return timedes;
    }

    public static int getDayOfWeek(Date date) {
        Calendar ca = Calendar.getInstance();
        if (date != null) {
            ca.setTime(date);
        } else {
            ca.setTime(new Date());
        }
        // Calendar returns 1 for Sunday through 7 for Saturday.
        return ca.get(Calendar.DAY_OF_WEEK);
    }

    public static Date minusDays(Date date, int days) {
        Calendar ca = Calendar.getInstance();
        if (date != null) {
            ca.setTime(date);
        } else {
            ca.setTime(new Date());
        }
        // Calendar.add rolls across month and year boundaries, so subtracting days from the start
        // of a month lands in the previous month.
        ca.add(Calendar.DATE, -days);
        return ca.getTime();
    }

    public static Date plusDays(Date date, int days) {
        Calendar ca = Calendar.getInstance();
        if (date != null) {
            ca.setTime(date);
        } else {
            ca.setTime(new Date());
        }
        ca.add(Calendar.DATE, days);
        return ca.getTime();
    }
}
