/*
 * Carries one comment: its text, the sender id, the serid it targets, and realSerid, which has its
 * own setter and stays null until set. Accessors store and return values unchanged.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 评论内容的实体类
 */
public class ClassWorkCommentInfo {

    private String commentStr;//评论的内容
    private String serid;//接收评论的serid
    private String sendid;//登录用户ID
    private String realSerid;//实际提交后的serid

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public String getSerid() {
        return serid;
    }

    public String getSendid() {
        return sendid;
    }

    public String getRealSerid() {
        return realSerid;
    }

    public void setRealSerid(String realSerid) {
        this.realSerid = realSerid;
    }
}
