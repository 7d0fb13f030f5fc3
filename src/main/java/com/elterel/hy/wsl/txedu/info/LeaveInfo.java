/*
 * Holds one record as ten String fields, each with a plain getter and setter and no checks. Ids
 * and names sit in separate fields: peopleId beside peopleName, and stuId beside studentName.
 * Nothing keeps a name in step with its id, so setting one leaves the other as it was.
 */
package com.elterel.hy.wsl.txedu.info;

public class LeaveInfo {
    private String serId;
    private String peopleId;
    private String peopleName;
    private String stuId;
    private String studentName;
    private String reason;
    /**
     * startTime and endTime are separate Strings. Nothing here checks that the end follows the
     * start, or that either parses as a time.
     */
    private String startTime;
    private String endTime;
    private String creatTime;
    /**
     * A flag kept as text, not a boolean, so callers compare its String value.
     */
    private String isRead;

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getReason() {
        return reason;
    }

    public String getSerId() {
        return serId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStuId() {
        return stuId;
    }
}
