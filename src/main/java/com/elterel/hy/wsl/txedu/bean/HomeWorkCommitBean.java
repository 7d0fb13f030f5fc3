/*
 * Holds one submission message with user and send-user details, a file URL and type, an edit time,
 * and a nested list of HomeWorkCommitChildBean entries in aclist1. It can be filled field by field
 * through setters or built in one step with the ten-argument constructor. No method does anything
 * beyond storing and returning values.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

public class HomeWorkCommitBean {
    private String SerID;
    private String UserName;
    private String userserid;
    private String usertype;
    private String Msg;
    private String Url;
    private String FileType;
    private String userphoto;
    private String senduserid;
    private String sendusername;
    private String senduserphoto;
    private String edittime;
    /**
     * Nested entries of the child type; null unless setAclist1 or the data supplies it, and
     * getAclist1 returns the stored list itself rather than a copy.
     */
    private List<HomeWorkCommitChildBean> aclist1;

    /**
     * Leaves every field null; values then arrive through the setters.
     */
    public HomeWorkCommitBean() {

    }

    /**
     * The argument order differs from the field order: serID, userName, userphoto, usertype, msg,
     * url, date, fileType, userserid, senduserphoto, and date is stored in edittime. senduserid,
     * sendusername and aclist1 are not set here and stay null. Swapping two String arguments still
     * compiles but stores the values in the wrong fields.
     */
    public HomeWorkCommitBean(String serID, String userName, String userphoto, String usertype, String msg, String url, String date, String fileType, String userserid, String senduserphoto) {
        UserName = userName;
        this.userphoto = userphoto;
        this.usertype = usertype;
        Msg = msg;
        Url = url;
        this.edittime = date;
        FileType = fileType;
        this.SerID = serID;
        this.userserid = userserid;
        this.senduserphoto = senduserphoto;
    }

    public String getSerID() {
        return SerID;
    }

    public void setSerID(String SerID) {
        this.SerID = SerID;
    }

    public String getUserserid() {
        return userserid;
    }

    public void setUserserid(String userserid) {
        this.userserid = userserid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getSenduserphoto() {
        return senduserphoto;
    }

    public void setSenduserphoto(String senduserphoto) {
        this.senduserphoto = senduserphoto;
    }

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public List<HomeWorkCommitChildBean> getAclist1() {
        return aclist1;
    }

    public void setAclist1(List<HomeWorkCommitChildBean> aclist1) {
        this.aclist1 = aclist1;
    }
}
