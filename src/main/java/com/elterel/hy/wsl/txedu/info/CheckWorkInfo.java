/*
 * Plain holder for one student's attendance record: identity and photo, four status flags, two
 * times and leave details. Every field is a String with a matching setter and getter, with no
 * checks, conversion or defaults, so values stay null until set and come back exactly as stored.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 学生考勤信息实体类
 */
public class CheckWorkInfo {
    /**
     * The only identifier field; no equals or hashCode is defined, so two records compare by
     * reference.
     */
    private String stuid;
    private String stuName;
    private String stuPhoto;
    /**
     * The four status flags are strings rather than booleans, so callers compare their text, and
     * nothing here keeps them consistent with each other.
     */
    private String isLate;
    private String isLeave;
    private String isLeaveEarly;
    private String isTruancy;
    /**
     * Times are kept as raw text; no parsing or format check happens in this class.
     */
    private String latetime;
    private String leaveEarlyTime;
    private String leaveRemarks;
    private String leaveType;
    private String remarks;

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public void setIsLate(String isLate) {
        this.isLate = isLate;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public void setIsLeaveEarly(String isLeaveEarly) {
        this.isLeaveEarly = isLeaveEarly;
    }

    public void setIsTruancy(String isTruancy) {
        this.isTruancy = isTruancy;
    }

    public void setLatetime(String latetime) {
        this.latetime = latetime;
    }

    public void setLeaveEarlyTime(String leaveEarlyTime) {
        this.leaveEarlyTime = leaveEarlyTime;
    }

    public void setLeaveRemarks(String leaveRemarks) {
        this.leaveRemarks = leaveRemarks;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsLate() {
        return isLate;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public String getIsLeaveEarly() {
        return isLeaveEarly;
    }

    public String getIsTruancy() {
        return isTruancy;
    }

    public String getLatetime() {
        return latetime;
    }

    public String getLeaveEarlyTime() {
        return leaveEarlyTime;
    }

    public String getLeaveRemarks() {
        return leaveRemarks;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStuid() {
        return stuid;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }
}
