/*
 * Holds one comment along with its replies, a list of CommitBeanChild entries in aclist1. SerID,
 * UserID, UserName, ReUsername and EditTime are trimmed both when stored and when read, so passing
 * null to those setters throws a NullPointerException, and so does reading them while unset.
 * ReUserphoto and userphoto are trimmed only on write, and the remaining fields are stored as
 * given.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

public class CommitBean{

    private String SerID;
    private String UserID;
    private String EditTime;
    private String UserName;
    private String ReUsername;
    private String ReUserphoto;
    private String RealSerID;
    private String RealUserType;
    private String ReplyMemo;
    private String userphoto;
    private String ClassCircleSerId;
    private List<CommitBeanChild> aclist1;


    public List<CommitBeanChild> getAclist1() {
        return aclist1;
    }

    public void setAclist1(List<CommitBeanChild> aclist1) {
        this.aclist1 = aclist1;
    }

    public String getEditTime() {
        // Trimming again on read also cleans a value written straight into the field, for example
        // by reflective deserialisation that skips the setter, so " 10:00 " comes back as "10:00".
        return EditTime.trim();
    }

    public void setEditTime(String editTime) {
        EditTime = editTime.trim();
    }

    public String getReplyMemo() {
        return ReplyMemo;
    }

    public void setReplyMemo(String replyMemo) {
        ReplyMemo = replyMemo;
    }

    public String getSerID() {
        return SerID.trim();
    }

    public void setSerID(String serID) {
        SerID = serID.trim();
    }

    public String getUserID() {
        return UserID.trim();
    }

    public void setUserID(String userID) {
        UserID = userID.trim();
    }

    public String getUserName() {
        return UserName.trim();
    }

    public void setUserName(String userName) {
        UserName = userName.trim();
    }

    public String getReUsername() {
        return ReUsername.trim();
    }

    public void setReUsername(String reUsername) {
        ReUsername = reUsername.trim();
    }

    public String getRealSerID() {
        return RealSerID;
    }

    public void setRealSerID(String realSerID) {
        RealSerID = realSerID;
    }

    public String getRealUserType() {
        return RealUserType;
    }

    public void setRealUserType(String realUserType) {
        RealUserType = realUserType;
    }

    public String getClassCircleSerId() {
        return ClassCircleSerId;
    }

    public void setClassCircleSerId(String classCircleSerId) {
        ClassCircleSerId = classCircleSerId;
    }

    public String getReUserphoto() {
        // Unlike the trimmed names, this getter returns the field as stored, so only values set
        // through setReUserphoto are trimmed.
        return ReUserphoto;
    }

    public void setReUserphoto(String reUserphoto) {
        ReUserphoto = reUserphoto.trim();
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto.trim();
    }



}
