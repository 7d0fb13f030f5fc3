/*
 * Holds the fields shared by notices as strings: id, sender id and name, title, message, time,
 * type, file type and address, read flag and page address. Only username has a setter; every other
 * field has a getter alone and no method here assigns it.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 通知的公共字段, 由各种通知 bean 经 JSON 转换而来 (字段名与 TNoticeBean 相同)
 */
public class NoticeInfo {
    private String serid;
    private String userid;
    private String username;
    private String title;
    private String msg;
    private String datetime;
    private String types;
    private String filetype;
    private String fileurl;
    private String isread;
    private String htmlurl;

    public String getSerid() {
        return serid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getTypes() {
        return types;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getIsread() {
        return isread;
    }

    public String getHtmlurl() {
        return htmlurl;
    }
}
