/*
 * Generic event payload that pairs an int code, a String tag and an object of type T; the five
 * constructors fill different subsets and leave the rest at 0 or null.
 */
package com.elterel.hy.wsl.txedu.bean;

public class EventUpdateBean<T> {
    /**
     * code
     */
    private int code;
    private String tag;

    /**
     * 对象
     */

    private T obj;

    public EventUpdateBean(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    public EventUpdateBean(T obj) {
        this.obj = obj;
    }

    public EventUpdateBean(int code) {
        this.code = code;
    }

    public EventUpdateBean(int code, String tag, T obj) {
        this.obj = obj;
        this.code = code;
        this.tag = tag;
    }

    public EventUpdateBean(int code, T obj) {
        this.code = code;
        this.obj = obj;
    }

    /**
     * getI/setI read and write code, and getOj/setOj read and write obj; new EventUpdateBean<>(x)
     * gives getI() of 0 and getTag() of null.
     */
    public int getI() {
        return code;
    }

    public void setI(int i) {
        this.code = i;
    }

    public T getOj() {
        return obj;
    }

    public void setOj(T oj) {
        this.obj = oj;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
