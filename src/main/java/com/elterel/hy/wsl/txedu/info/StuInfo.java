/*
 * Holds a student's fields as Strings with plain getters and setters. As a BaseEntity.ListBean, it
 * also serves paged lists from memory. getPageAt answers page 1 with the list held in
 * CacheData.stuList and every other page with an empty list, so no request is made here. The whole
 * cached list arrives as one page, and any later page comes back empty.
 */
package com.elterel.hy.wsl.txedu.info;

import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import java.util.ArrayList;

import rx.Observable;

/**
 * 学生信息
 */
public class StuInfo extends BaseEntity.ListBean{
    private String className;
    private String classId;
    private String schserId;
    private String stuEmail;
    private String stuId;
    private String stuName;
    private String stuOlderId;
    private String stuPhoto;
    private String stuSex;
    private String stuOlderName;
    private String schname;
    private String stuintroduce;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSchserId(String schserId) {
        this.schserId = schserId;
    }

    public void setStuEmail(String stuEmail) {
        this.stuEmail = stuEmail;
    }

    public void setStuOlderId(String stuOlderId) {
        this.stuOlderId = stuOlderId;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public void setStuSex(String stuSex) {
        this.stuSex = stuSex;
    }

    public void setStuOlderName(String stuOlderName) {
        this.stuOlderName = stuOlderName;
    }

    public void setSchname(String schname) {
        this.schname = schname;
    }

    public void setStuintroduce(String stuintroduce) {
        this.stuintroduce = stuintroduce;
    }

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }

    public String getSchserId() {
        return schserId;
    }

    public String getStuEmail() {
        return stuEmail;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuOlderId() {
        return stuOlderId;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public String getStuSex() {
        return stuSex;
    }

    public String getStuOlderName() {
        return stuOlderName;
    }

    public String getSchname() {
        return schname;
    }

    public String getStuintroduce() {
        return stuintroduce;
    }


    /**
     * Emits a single list and completes. Observable.just takes CacheData.stuList at the moment of
     * the call, so the Observable keeps that list even if the field is later reassigned. Page 1
     * returns the cached list. Page 2, page 0 or a negative page each returns a new empty
     * ArrayList, so only page 1 ever carries items.
     */
    @Override
    public Observable getPageAt(int page) {
        if (page == 1) {
            return Observable.just(CacheData.stuList);
        } else {
            return Observable.just(new ArrayList());
        }
    }
}
