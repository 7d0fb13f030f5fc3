/*
 * Carries one student attendance record from the detail request: StudentGoFragment fills it from
 * each JSON object with the setters and hands the list to its detail adapter. All fields start at
 * Java defaults (0 or null) until set, and the picture and video fields are typed as Object and
 * are not filled by the shown parser. toString prints every field except huansuantime.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

public class StuDetailBean {

    private int SerID;
    private String stuserid;
    private Object picurl;
    private Object videourl;
    /**
     * Set by the fragment to the server time with its "T" replaced by a space, e.g.
     * "2017-05-16T10:10:02.11" becomes "2017-05-16 10:10:02.11".
     */
    private String addtime;
    private int io;
    private String schserid;
    private String stucardid;
    private int carstatic;
    /**
     * Package-private boxed Long, so it is null until setHuansuantime runs; the fragment fills it
     * from TimeUtil.getTime applied to just the date part of addtime.
     */
    Long huansuantime;

    public Long getHuansuantime() {
        return huansuantime;
    }

    public void setHuansuantime(Long huansuantime) {
        this.huansuantime = huansuantime;
    }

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

    public Object getPicurl() {
        return picurl;
    }

    public void setPicurl(Object picurl) {
        this.picurl = picurl;
    }

    public Object getVideourl() {
        return videourl;
    }

    public void setVideourl(Object videourl) {
        this.videourl = videourl;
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

    public String getSchserid() {
        return schserid;
    }

    public void setSchserid(String schserid) {
        this.schserid = schserid;
    }

    public String getStucardid() {
        return stucardid;
    }

    public void setStucardid(String stucardid) {
        this.stucardid = stucardid;
    }

    public int getCarstatic() {
        return carstatic;
    }

    public void setCarstatic(int carstatic) {
        this.carstatic = carstatic;
    }

    @Override
    public String toString() {
        return "StuDetailBean{" +
                "SerID=" + SerID +
                ", stuserid='" + stuserid + '\'' +
                ", picurl=" + picurl +
                ", videourl=" + videourl +
                ", addtime='" + addtime + '\'' +
                ", io=" + io +
                ", schserid='" + schserid + '\'' +
                ", stucardid='" + stucardid + '\'' +
                ", carstatic=" + carstatic +
                '}';
    }
}
