/*
 * Holds one chat participant, identified by token, user type and child, with a name and photo set
 * later through the setters. The getters for child, name and photo turn null into an empty string,
 * so callers never need a null check.
 */
package com.elterel.hy.IM.Chat;

/**
 * 聊天对象的名称与头像，由 token、用户类型与孩子编号确定一个人（家长按孩子区分身份）。
 */
public class LgImUser {
    private String token;
    private String userType;
    /**
     * Null is reported as an empty string by getChild, which matches the empty last part LgImHelp
     * puts in its cache keys.
     */
    private String child;
    private String userName;
    private String userPhoto;

    public LgImUser() {
    }

    public LgImUser(String token, String userType, String child) {
        this.token = token;
        this.userType = userType;
        this.child = child;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    public String getChild() {
        return child == null ? "" : child;
    }

    /**
     * 未取到名称时为空串，调用方可直接显示。
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * 未取到头像时为空串，调用方可直接 replace 拼接地址。
     */
    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
