/*
 * Holds one growth record: id, owner, title, content, picture paths, time, mark name and the API
 * address the record came from. userid can be set but has no getter, so nothing in this class
 * reads it back. imageUrl keeps every picture path in one "|"-joined string, so "a.jpg|b.jpg"
 * stands for two pictures.
 */
package com.elterel.hy.wsl.txedu.info;

/**
 * 成长记录; imageUrl 以 | 分隔, apiUrl 为记录所在的接口地址
 */
public class GrowthRecordInfo {
    private String serid;
    private String userid;
    private String title;
    private String content;
    private String imageUrl;
    private String time;
    private String markName;
    private String apiUrl;

    public String getSerid() {
        return serid;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }
}
