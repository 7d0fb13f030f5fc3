/*
 * Holds one reply under a comment: a parent id, two user ids and names, a serial id, a static id
 * and the reply text. Only UserName and ReUsername are trimmed, on both write and read, so null in
 * either one throws a NullPointerException whether it is set or read. Every other field is stored
 * and returned as given.
 */
package com.elterel.hy.wsl.txedu.bean;

public class CommitBeanChild {

    private String ParentID;
    private String ReUserID;
    private String ReUsername;
    private String SerID;
    private String StaticID;
    private String UserID;
    private String UserName;
    private String ReplyMemo;


    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getReplyMemo() {
        return ReplyMemo;
    }

    public void setReplyMemo(String replyMemo) {
        ReplyMemo = replyMemo;
    }

    public String getReUserID() {
        return ReUserID;
    }

    public void setReUserID(String reUserID) {
        ReUserID = reUserID;
    }

    public String getReUsername() {
        // Trimming on read also cleans a name written directly into the field, so a stored " A "
        // is returned as "A".
        return ReUsername.trim();
    }

    public void setReUsername(String reUsername) {
        ReUsername = reUsername.trim();
    }

    public String getSerID() {
        return SerID;
    }

    public void setSerID(String serID) {
        SerID = serID;
    }

    public String getStaticID() {
        return StaticID;
    }

    public void setStaticID(String staticID) {
        StaticID = staticID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName.trim();
    }

    public void setUserName(String userName) {
        UserName = userName.trim();
    }

}
