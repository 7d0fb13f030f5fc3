package com.elterel.hy.wsl.txedu.utils;

import com.elterel.hy.wsl.txedu.bean.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and display. Server times come as "yyyy-MM-dd HH:mm:ss" (callers replace the "T").
 * getYear, getWeek and getMonthWeek mark year, month and day with Y, M and D, which callers turn
 * into "年月日" or "-" separators.
 */
public class DateUtil {
    /** Default server format. */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK − 1, where Sunday is 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Parses s with the given pattern; null on a null or unreadable string.
     */
    public static Date parse(String s, String format) {
        if (s == null) return null;
        try {
            // A new SimpleDateFormat each call, since instances are not thread-safe. parse(String)
            // ignores trailing text after a match.
            return new SimpleDateFormat(format, Locale.CHINA).parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a server time such as "2020-01-02T08:30:00", "2020/1/2 8:30:00" or "2020-01-02".
     */
    private static Date parseServer(String s) {
        if (s == null) return null;
        // Example: "2020/1/2 8:30:00" becomes "2020-1-2 8:30:00". Numeric fields accept single
        // digits when parsing.
        String t = s.trim().replace("T", " ").replace("/", "-");
        int dot = t.indexOf('.');
        // Drops fractional seconds and anything after them, e.g. "08:30:00.123+08:00" becomes
        // "08:30:00". The time is then read in the device's zone.
        if (dot > 0) t = t.substring(0, dot);
        // Longest pattern first: trailing text is ignored, so trying "yyyy-MM-dd" first would drop
        // the time.
        Date d = parse(t, DEFAULT_FORMAT);
        if (d == null) d = parse(t, "yyyy-MM-dd HH:mm");
        if (d == null) d = parse(t, "yyyy-MM-dd");
        return d;
    }

    public static String format(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Server time string to Date, or null when it cannot be read. */
    public static Date formatDate(String date) {
        return parseServer(date);
    }

    /** Date string in the given pattern to Date, or null when it does not match. */
    public static Date formatDate(String date, String format) {
        return parse(date, format);
    }

    /** Date in the default server format. */
    public static String formatDate(Date date) {
        return format(date, DEFAULT_FORMAT);
    }

    public static String formatDate(Date date, String format) {
        return format(date, format);
    }

    /** Milliseconds for a date string in the given pattern; 0 when it does not match. */
    public static Long convert2long(String date, String format) {
        Date d = parse(date, format);
        // A failed parse gives 0, the same as the epoch itself.
        return d == null ? 0L : d.getTime();
    }

    /**
     * Re-formats a date string from one pattern to another; the input comes back unchanged when
     * it does not match fromFormat.
     */
    public static String dateStrToDateStr(String fromFormat, String toFormat, String date) {
        Date d = parse(date, fromFormat);
        return d == null ? date : format(d, toFormat);
    }

    /** Current time etc. in the default server format, e.g. "2020-01-02 08:30:15". */
    public static String getStringDate(long time) {
        return format(new Date(time), DEFAULT_FORMAT);
    }

    /** "yyyyYMMMddDHH:mm", e.g. "2020Y01M02D08:30"; the input when it cannot be read. */
    public static String getYear(String date) {
        Date d = parseServer(date);
        // Quoted letters are literal, so Y, M and D stay in the output.
        return d == null ? date : format(d, "yyyy'Y'MM'M'dd'D'HH:mm");
    }

    /** "yyyyYMMMddD" and the weekday, e.g. "2020Y01M02D星期四". */
    public static String getWeek(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "yyyy'Y'MM'M'dd'D'") + weekOf(d);
    }

    /** A calendar day as "yyyy年MM月dd日 星期X". */
    public static String getWeek(CustomDate date) {
        // toEditString is the day as sent to the server; its three numbers are year, month, day.
        String[] parts = date.toEditString().split("\\D+");
        Calendar c = Calendar.getInstance();
        // Clears the time fields, so the result is midnight and not the current time.
        c.clear();
        // Calendar months start at 0.
        c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        Date d = c.getTime();
        return format(d, "yyyy年MM月dd日 ") + weekOf(d);
    }

    /** Month, day and weekday, e.g. "01月02日 星期四"; the input when it cannot be read. */
    public static String getMonthWeek(String date) {
        Date d = parseServer(date);
        return d == null ? date : format(d, "MM月dd日 ") + weekOf(d);
    }

    static String weekOf(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * How long ago a time was: "刚刚", "N分钟前", "N小时前" today, "昨天 HH:mm", then "MM-dd HH:mm"
     * within the year and "yyyy-MM-dd HH:mm" before it.
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        Date d = new Date(timestamp);
        // Future times, e.g. from clock skew, get the full date.
        if (diff < 0) return format(d, "yyyy-MM-dd HH:mm");
        if (diff < 60 * 1000L) return "刚刚";
        // Whole minutes, rounded down: 119 s gives "1分钟前". At 00:30, a time at 23:40 the day
        // before reads "50分钟前", not "昨天".
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        // Hours are shown only for times since local midnight.
        if (timestamp >= dayStart) return diff / (60 * 60 * 1000L) + "小时前";
        // The 24 hours before today's midnight count as yesterday.
        if (timestamp >= dayStart - 24 * 60 * 60 * 1000L) return "昨天 " + format(d, "HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) return format(d, "MM-dd HH:mm");
        return format(d, "yyyy-MM-dd HH:mm");
    }

    /** As above for a time string in the given pattern; the string itself when it does not match. */
    public static String getDescriptionTimeFromTimestamp(String time, String format) {
        Date d = parse(time, format);
        return d == null ? time : getDescriptionTimeFromTimestamp(d.getTime());
    }
}
