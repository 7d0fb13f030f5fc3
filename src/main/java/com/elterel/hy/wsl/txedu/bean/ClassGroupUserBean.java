/*
 * Plain mutable holder for one member's id, name and photo strings. Each field is null until its
 * setter runs, and getters return exactly what was last set.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 班级群聊的成员
 */
public class ClassGroupUserBean {
    private String UserID;
    private String UserName;
    private String UserPhoto;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String UserPhoto) {
        this.UserPhoto = UserPhoto;
    }
}
