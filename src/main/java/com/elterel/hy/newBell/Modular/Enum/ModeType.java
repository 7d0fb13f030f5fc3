/*
 * Shared constants: a school identifier string, a rank value, and the integer mode codes that
 * ModularActionModelImpl switches on to choose which stored bean type to delete.
 */
package com.elterel.hy.newBell.Modular.Enum;

public class ModeType {

    public static final String schID = "7019";

    public static final int  rank_growth = 10005;

    public static final int class_notice = 1;

    public static final int class_work = 2;

    public static final int class_teacher = 3;

    public static final int class_course = 4;

    public static final int class_growth = 5;

    public static final int class_leave = 6;

    public static final int class_food = 7;

    public static final int class_attdance = 8;

    public static final int class_homework = 9;

    public static final int class_health = 10;

    /**
     * The codes are not in declaration order (15 before 13), and each must stay a distinct
     * compile-time constant because they serve as switch case labels.
     */
    public static final int class_honor = 15;

    public static final int class_study = 13;

    public static final int class_circle = 23;

}
