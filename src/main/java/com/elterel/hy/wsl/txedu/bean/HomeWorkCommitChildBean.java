/*
 * Holds one nested entry of the kind listed in HomeWorkCommitBean.aclist1, with the same message,
 * file, time and user fields plus HWID, SchSerID, PreID and typeid. Every field is a String with a
 * plain getter and setter. The sample above covers only part of the fields: userserid, senduserid,
 * UserName, userphoto, sendusername and senduserphoto are absent there and stay null when the data
 * omits them.
 */
package com.elterel.hy.wsl.txedu.bean;

public class HomeWorkCommitChildBean {
    /**
     * SerID : ACCT20162264711891270186993
     * HWID : null
     * SchSerID : teacherpromise1
     * FileType : 1
     * Msg : 测试回复730
     * Url :
     * edittime : 07/30/2016 14:25:35
     * PreID : ACCA20162264346281538102048
     * typeid : 3
     * usertype : tc
     */

    private String SerID;
    /**
     * Declared as a String, so the null in the sample simply leaves this field null.
     */
    private String HWID;
    private String SchSerID;
    /**
     * FileType and typeid arrive as text such as "1" or "3" in the sample, so checks against them
     * compare strings, not ints.
     */
    private String FileType;
    private String Msg;
    private String Url;
    /**
     * edittime is kept as raw text in month/day/year hour:minute:second form, as the sample shows;
     * nothing here parses it.
     */
    private String edittime;
    private String userserid;
    private String senduserid;
    /**
     * PreID is stored and returned as is; this class neither checks nor resolves it.
     */
    private String PreID;
    private String typeid;
    /**
     * usertype is a short code string (the sample holds tc); this class attaches no meaning to its
     * values.
     */
    private String usertype;
    private String UserName;
    private String userphoto;
    private String sendusername;
    private String senduserphoto;


    public String getSerID() {
        return SerID;
    }

    public void setSerID(String SerID) {
        this.SerID = SerID;
    }

    public String getHWID() {
        return HWID;
    }

    public void setHWID(String HWID) {
        this.HWID = HWID;
    }

    public String getSchSerID() {
        return SchSerID;
    }

    public void setSchSerID(String SchSerID) {
        this.SchSerID = SchSerID;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String FileType) {
        this.FileType = FileType;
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

    public String getEdittime() {
        return edittime;
    }

    public void setEdittime(String edittime) {
        this.edittime = edittime;
    }

    public String getUserserid() {
        return userserid;
    }

    public void setUserserid(String userserid) {
        this.userserid = userserid;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getPreID() {
        return PreID;
    }

    public void setPreID(String PreID) {
        this.PreID = PreID;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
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
}
