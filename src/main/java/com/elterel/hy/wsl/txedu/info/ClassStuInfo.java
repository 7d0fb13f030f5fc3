/*
 * Holds one student's class-roster entry together with the linked parent's id, name and phone
 * number. All seven fields are strings set and read through plain accessors, and toString prints
 * each of them in declaration order.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 班级的学生信息
 */
public class ClassStuInfo {//学生头像和名字等信息

    private String famid;//家长信息ID
    private String stuid;//学生ID
    private String stuphoto;//学生头像
    private String stuname;//学生姓名
    private String famname;//家长姓名
    private String phoneNum;//家长手机号码
    /**
     * Kept apart from stuid, and nothing in this class links the two values.
     */
    private String stuoldID;

    public void setFamid(String famid) {
        this.famid = famid;
    }

    public void setFamname(String famname) {
        this.famname = famname;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public void setStuphoto(String stuphoto) {
        this.stuphoto = stuphoto;
    }

    public void setStuoldID(String stuoldID) {
        this.stuoldID = stuoldID;
    }

    public String getStuoldID() {
        return stuoldID;
    }

    public String getFamid() {
        return famid;
    }

    public String getFamname() {
        return famname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getStuid() {
        return stuid;
    }

    public String getStuname() {
        return stuname;
    }

    public String getStuphoto() {
        return stuphoto;
    }

    @Override
    public String toString() {
        // The output has the form ClassStuInfo{famid='...', stuid='...', ...}, and a null field
        // prints as 'null' inside the quotes.
        return "ClassStuInfo{" +
                "famid='" + famid + '\'' +
                ", stuid='" + stuid + '\'' +
                ", stuphoto='" + stuphoto + '\'' +
                ", stuname='" + stuname + '\'' +
                ", famname='" + famname + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", stuoldID='" + stuoldID + '\'' +
                '}';
    }
}
