/*
 * Holds one list of ClassWorkInfo, stored and returned as the same reference; it stays null until
 * setClassinfo is called.
 */
package com.elterel.hy.wsl.txedu.bean;

import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;

import java.util.List;

/**
 * 班级作业列表的一项, 包装解析出的作业
 */
public class ClassWorkBeaninfo {
    private List<ClassWorkInfo> classinfo;

    public List<ClassWorkInfo> getClassinfo() {
        return classinfo;
    }

    public void setClassinfo(List<ClassWorkInfo> classinfo) {
        this.classinfo = classinfo;
    }
}
