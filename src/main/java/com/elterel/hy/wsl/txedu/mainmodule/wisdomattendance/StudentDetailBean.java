/*
 * Holds one attendance record of a student as StudentFragment parses it from the server JSON.
 * addtime keeps the full date and time text for display, while huansuantime holds what TimeUtil
 * derives from the date part alone. StudentDetailAdapter compares huansuantime to group rows by
 * day. The shown parsing never sets picurl or videourl, which are typed Object.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

public class StudentDetailBean {

    private int SerID;
    private String stuserid;
    private Object picurl;
    private Object videourl;
    private String addtime;
    /**
     * Boxed and null until set; the adapter calls equals on it for every row after the first, so
     * it must be set before binding.
     */
    Long huansuantime;
    private int io;
    private String schserid;
    private String stucardid;
    /**
     * Picks the row icon in StudentDetailAdapter; only 0, 3, 4, 5 and 6 map to an icon.
     */
    private int carstatic;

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

}
