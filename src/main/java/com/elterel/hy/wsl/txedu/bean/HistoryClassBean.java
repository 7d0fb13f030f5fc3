/*
 * Pairs a class id with its name in two public String fields.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 历史班级bean
 */

public class HistoryClassBean {
    public String ClassID;
    public String ClassName;
}
