/*
 * Pairs a class id with a class name as two public Strings.
 */
package com.elterel.hy.wsl.txedu.bean;

public class OnlyTeacherBean {
    /**
     * classid : 690866447185281024
     * classname : 中大1班
     */

    public String classid;
    public String classname;
}
