/*
 * Holds one row for RecyclerRiLiAdapter, with the same fields as AttenDanceBean except that SerID
 * is an int. Its getters and setters only read and write their fields.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

/**
 * 考勤下面的Recyclerview用户实体类
 */

public class RiLiBean {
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
     * 9 不显示类型图标
     */

    private int SerID;
    private String stuserid;
    private String StuPhoto;
    private String StuName;
    private String addtime;
    private int io;
    /**
     * RecyclerRiLiAdapter tests for 9 before its switch and hides the icon container in that case.
     * Codes 0, 3, 4, 5 and 6 pick an icon, and other values leave the container visible with no
     * new icon.
     */
    private int carstatic;

    /**
     * Because SerID is an int, an id that is never set reads as 0.
     */
    public int getSerID() {
        return SerID;
    }

    public void setSerID(int SerID) {
        this.SerID = SerID;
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

    public void setStuPhoto(String StuPhoto) {
        this.StuPhoto = StuPhoto;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String StuName) {
        this.StuName = StuName;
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
}
