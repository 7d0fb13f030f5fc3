/*
 * Holds one attendance record for a student: an id string, student number, photo string, name,
 * clock time as text, an in/out flag and an integer type code. RecyclerAdapter and
 * RecyclerAdapterNomer each take a list of these and read the photo, name and time. Only
 * RecyclerAdapter reads the type code.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

/**
 * 考勤学生Bean类
 */

public class AttenDanceBean {
    /**
     * SerID : 序号
     * stuserid : 学号
     * StuPhoto : 头像
     * StuName : 姓名
     * addtime : 考勤打卡时间
     * io : 进出标志
     * carstatic : 考勤类型
     * 0 出入
     * 3 请假
     * 4 其他
     * 5 迟到
     * 6 旷课
     */
    private String SerID;
    private String stuserid;
    private String StuPhoto;
    private String StuName;
    private String addtime;
    private int io;
    /**
     * RecyclerAdapter switches on this code to pick an icon; a value outside 0, 3, 4, 5 and 6
     * matches no case and sets no icon.
     */
    private int carstatic;

    public String getSerID() {
        return SerID;
    }

    public void setSerID(String serID) {
        SerID = serID;
    }

    public String getStuserid() {
        return stuserid;
    }

    public void setStuserid(String stuserid) {
        this.stuserid = stuserid;
    }

    public String getStuPhoto() {
        return StuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        StuPhoto = stuPhoto;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIo() {
        return io;
    }

    public void setIo(int io) {
        this.io = io;
    }

    public int getCarstatic() {
        return carstatic;
    }

    public void setCarstatic(int carstatic) {
        this.carstatic = carstatic;
    }

    /**
     * SerID is appended without the quotes that the other string fields get.
     */
    @Override
    public String toString() {
        return "AttenDanceBean{" +
                "SerID=" + SerID +
                ", stuserid='" + stuserid + '\'' +
                ", StuPhoto='" + StuPhoto + '\'' +
                ", StuName='" + StuName + '\'' +
                ", addtime='" + addtime + '\'' +
                ", io=" + io +
                ", carstatic=" + carstatic +
                '}';
    }
}
