/*
 * Mutable holder for a group's id, name and member list, read and written only through plain
 * getters and setters. The list is stored and returned as given, with no copy, and stays null
 * until set.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

/**
 * 班级群聊及其成员
 */
public class ClassGroupBean {
    private String GroupID;
    private String GroupName;
    private List<ClassGroupUserBean> UserList;

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public List<ClassGroupUserBean> getUserList() {
        return UserList;
    }

    public void setUserList(List<ClassGroupUserBean> UserList) {
        this.UserList = UserList;
    }
}
