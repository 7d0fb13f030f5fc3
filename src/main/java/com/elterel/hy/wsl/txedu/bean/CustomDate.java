/*
 * Holds a calendar day as three plain ints, with month counted 1 to 12, and formats it for display
 * and for the server. The no-argument constructor reads today from the default Calendar, and
 * nothing checks that the three numbers form a real date.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历中的一天, month 取 1-12
 */
public class CustomDate implements Serializable {
    private int year;
    private int month;
    private int day;

    /**
     * 今天
     */
    public CustomDate() {
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 keeps month in 1-12; March comes back as 2,
        // which gives 2 + 1 = 3.
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * 两位的月份, 如 "03"
     */
    public String getMonthStr() {
        return String.format(Locale.US, "%02d", month);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 发给服务器的日期, 如 "2020-03-05"
     */
    public String toEditString() {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }
}
