package com.elterel.hy.wsl.txedu.utils;

import java.util.Date;

/**
 * Day-level helpers: a day as a number for grouping and its weekday name. Unlike
 * DateUtil.getWeek, getWeek here gives the weekday alone, as callers print it after the date.
 */
public class TimeUtil {

    /**
     * Delegates unchanged to DateUtil.dateStrToDateStr, so both classes format alike.
     */
    public static String dateStrToDateStr(String fromFormat, String toFormat, String date) {
        return DateUtil.dateStrToDateStr(fromFormat, toFormat, date);
    }

    /** Milliseconds at the start of a "yyyy-MM-dd" day; 0 when it cannot be read. */
    public static Long getTime(String day) {
        return DateUtil.convert2long(day, "yyyy-MM-dd");
    }

    /** Weekday of a "yyyy-MM-dd…" date, e.g. "星期四"; empty when it cannot be read. */
    public static String getWeek(String date) {
        Date d = DateUtil.parse(date, "yyyy-MM-dd");
        // An unreadable date gives "" instead of handing null to weekOf, so callers can append the
        // result directly.
        return d == null ? "" : DateUtil.weekOf(d);
    }
}
