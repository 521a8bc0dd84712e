package com.elnovia.newim.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times are milliseconds since 1970. */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** How long ago: 刚刚, N分钟前, N小时前, N天前 (up to a week), else the date. */
    public static String getTimeString(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    public static String formatBasicTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatLongToYBirthday(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "year-month-day" (e.g. 1990-1-1) to its time; 0 when the text is not a date. */
    public static long formatDateToLong(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
