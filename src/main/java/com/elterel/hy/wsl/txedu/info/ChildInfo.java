/*
 * Holds one contact entry: the child it belongs to plus the contact's id, name, photo, type, phone
 * and socket token, all strings. Only childId and userid have setters; the other five fields have
 * getters only, and no method here assigns them.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 通讯录中的联系人 (通讯录 userlist 的一项); childId 为家长对应的孩子
 */
public class ChildInfo {
    private String childId;
    private String userid;
    private String username;
    private String userphoto;
    private String usertype;
    private String phone;
    private String socketToken;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getPhone() {
        return phone;
    }

    public String getSocketToken() {
        return socketToken;
    }
}
