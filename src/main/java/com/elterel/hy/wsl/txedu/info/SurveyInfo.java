/*
 * Holds one entry as seven String fields with plain getters and setters; nothing is validated, and
 * unset fields read as null.
 */
package com.elterel.hy.wsl.txedu.info;

public class SurveyInfo {
    private String serid;
    private String title;
    private String userid;
    /**
     * Stored as a raw String; no date parsing happens here.
     */
    private String datetime;
    /**
     * A flag stored as text rather than a boolean, so callers test its String value directly.
     */
    private String isVoted;
    /**
     * Kept exactly as set; no check is made that the value forms a usable URL.
     */
    private String surveyUrl;
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    public String getSerid() {
        return serid;
    }
    public  String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public String getUsername() {
        return username;
    }
}
