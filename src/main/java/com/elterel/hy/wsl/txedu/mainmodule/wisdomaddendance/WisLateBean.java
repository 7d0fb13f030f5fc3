/*
 * Holds one attendance record as parsed from the server's JSON, with plain getters and setters and
 * a toString that lists every field.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

public class WisLateBean {
    /**
     * The JSON parsing in TodayGoFragment never sets this, so it stays null there.
     */
    private String SerID;
    private String stuserid;//学生id
    private String StuPhoto;//学生头像
    private String StuName;//学生姓名
    private String addtime;//到或离校时间
    /**
     * Read from the record's integer io field; the shown code stores it but never branches on it.
     */
    private int io;//到校状态
    /**
     * Decides grouping in TodayGoFragment: 0 is counted as present, 1 to 3 go to separate groups,
     * and 9 marks a padding placeholder created by xing.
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

    @Override
    public String toString() {
        return "WisLateBean{" +
                "SerID=" + SerID +
                ", stuserid='" + stuserid +
                "', StuPhoto='" + StuPhoto +
                "', StuName='" + StuName +
                "', addtime='" + addtime +
                "', io=" + io +
                ", carstatic=" + carstatic +
                "}";
    }
}
