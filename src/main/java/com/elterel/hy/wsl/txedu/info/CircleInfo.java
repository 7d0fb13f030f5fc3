/*
 * Mutable holder for one circle post: its id, author, text, image, time, like and comment data,
 * plus a list of CommentInfo entries. Accessors store and return values unchanged, with no
 * trimming or null checks, and nothing keeps commentcount in step with the size of the list.
 */
package com.elterel.hy.wsl.txedu.info;

import java.util.List;

/**
 * 保存圈子数据的实体类
 */
public class CircleInfo {

    /**
     * setList keeps the caller's list object, so later changes to that list show through getList.
     */
    private List<CommentInfo> list;
    private String serid;
    private String mobileName;
    private String praisePeson;
    /**
     * Counts are held as strings, so any arithmetic needs the caller to parse them first.
     */
    private String commentcount;
    private String praiseCount;
    private String imageUrl;
    private String time;
    private String title;
    private String username;
    private String userid;
    private String UserType;
    private String userphoto;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Held as a single string rather than a list.
     */
    public void setPraisePeson(String praisePeson) {
        this.praisePeson = praisePeson;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public String getSerid() {
        return serid;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobileName() {
        return mobileName;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getPraisePeson() {
        return praisePeson;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
