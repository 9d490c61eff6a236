/*
 * Formats and parses times for the UI. Every formatter goes through the two private format
 * methods, which create a SimpleDateFormat in the default locale and time zone. String inputs
 * first go through parse, which chooses a pattern from the text's form and length. Unparseable
 * strings are returned unchanged instead of throwing.
 */
package app.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。Times given as numbers are epoch milliseconds; times given as strings may be such a
 * number or a "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text.
 */
public class TimeUtils {

    /**
     * Pattern lengths drive parse: DATE has 10 characters, DATE_MINUTE 16 and DATE_TIME 19.
     */
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        // Creates a new formatter on every call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) throws ParseException {
        String text = time.trim();
        // Text made only of digits, with an optional minus sign, is taken as epoch milliseconds.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        // Text longer than 10 characters uses DATE_TIME unless it is exactly 16 characters long,
        // which selects DATE_MINUTE.
        String pattern = text.length() > DATE.length() ? DATE_TIME : DATE;
        if (text.length() == DATE_MINUTE.length()) {
            pattern = DATE_MINUTE;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /**
     * Null or empty input gives "".
     */
    private static String format(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return format(pattern, parse(time));
        } catch (ParseException | NumberFormatException e) {
            return time;
        }
    }

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getCurrentTime() {
        return format(DATE_TIME, new Date());
    }

    /**
     * currentTime and getTime are aliases of getCurrentTime.
     */
    public static String currentTime() {
        return getCurrentTime();
    }

    public static String getTime() {
        return getCurrentTime();
    }

    // 当前日期 yyyy-MM-dd
    public static String getCurrentDate() {
        return format(DATE, new Date());
    }

    public static String formatDate(long time) {
        return format(DATE, new Date(time));
    }

    public static String formatDate(String time) {
        return format(DATE, time);
    }

    public static String formatDateTime(long time) {
        return format(DATE_TIME, new Date(time));
    }

    public static String formatDateTime(String time) {
        return format(DATE_TIME, time);
    }

    public static String formatTime(long time) {
        return format(DATE_MINUTE, new Date(time));
    }

    public static String formatTime(String time) {
        return format(DATE_MINUTE, time);
    }

    /**
     * 时长，例如 3725000 ms 为 "1小时2分钟5秒"；不足一秒为 "0秒"。
     */
    public static String formatDuration(long millis) {
        // Negative durations clamp to 0. Example: 61000 ms gives "1分钟1秒", and 3600000 ms gives
        // "1小时" because zero parts are skipped.
        long seconds = Math.max(0L, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        // Seconds are also written when nothing else was, so the result is never empty.
        if (secs > 0 || sb.length() == 0) {
            sb.append(secs).append("秒");
        }
        return sb.toString();
    }

    /**
     * Whether the given date (e.g. one saved by getCurrentDate) is today; an empty one is not.
     */
    public static boolean isToday(String date) throws ParseException {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        // An unparseable date propagates ParseException to the caller.
        day.setTime(parse(date));
        Calendar now = Calendar.getInstance();
        // Compares the year and the day of the year in the default time zone.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
