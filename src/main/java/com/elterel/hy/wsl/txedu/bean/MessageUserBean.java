/*
 * Holds a chat user's id, name and photo in public fields, readable again through getters; there
 * are no setters.
 */
package com.elterel.hy.wsl.txedu.bean;

/**
 * 融云聊天对象的用户信息
 */
public class MessageUserBean {
    public String userid;
    public String username;
    public String userphoto;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
