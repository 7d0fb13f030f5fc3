/*
 * Holds one class-work entry as plain fields, plus a list of ClassWorkCommentInfo items and a
 * liked flag. Callers build it with the full constructor or the empty one, then read or change it
 * through getters and setters. No method checks or converts a value: every id, time and flag stays
 * the String it was given. getList hands back the stored list itself, so adding to it changes this
 * object.
 */
package com.elterel.hy.wsl.txedu.info;

import java.util.ArrayList;
import java.util.List;

public class ClassWorkInfo {
    private String title;
    private String serid;
    private String time;
    private String username;
    private String userphoto;
    private String isread;
    private String type;
    private String url;
    private String userid;
    private String filetype;
    private boolean isLiked;
    private String praiserPeople;
    private List<ClassWorkCommentInfo> list;
    private String apiUrl;

    /**
     * Leaves every field at its Java default. The strings and the comment list stay null and
     * isLiked is false, unlike with the full constructor.
     */
    public ClassWorkInfo() {

    }

    public ClassWorkInfo(String title, String serid, String time, String username, String userphoto, String isread, String type, String url, String userid, String filetype, String apiUrl) {
        this.title = title;
        this.serid = serid;
        this.time = time;
        this.username = username;
        this.userphoto = userphoto;
        this.isread = isread;
        this.type = type;
        this.url = url;
        this.userid = userid;
        this.filetype = filetype;
        this.apiUrl = apiUrl;
        // The full constructor never receives these two, so it starts them empty rather than null.
        // praiserPeople becomes an empty string, and list becomes a new ArrayList that callers can
        // add to at once.
        praiserPeople="";
        list = new ArrayList<>();
    }

    /**
     * Replaces the stored reference, so passing null brings back the null list that the empty
     * constructor starts with.
     */
    public void setList(List<ClassWorkCommentInfo> list) {
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setIsread(String isread) {
        this.isread = isread;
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

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getSerid() {
        return serid;
    }

    public String getUrl() {
        return url;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getIsread() {
        return isread;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setPraiserPeople(String praiserPeople) {
        this.praiserPeople = praiserPeople;
    }

    public String getPraiserPeople() {
        return praiserPeople;
    }

    public List<ClassWorkCommentInfo> getList() {
        return list;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}
