/*
 * Plain holder of eight String fields and a List of reply strings, each with a getter and setter
 * and no further logic; the sample in the class comment shows the expected shape, with replymemo
 * arriving as an array of strings.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

public class FeedBackBean {

    /**
     * FeedBackContents : 测试appf
     * rtype : fatype
     * SerID : fds
     * FeedBackImg :
     * FeedFackTime : 01/01/1753 00:00:00
     * schname : 测试机构
     * teaname : 测试App
     * replymemo : ["测试534455"]
     */

    private String FeedBackContents;
    private String rtype;
    private String SerID;
    /**
     * The sample shows an empty value here, so callers should expect an empty string as well as a
     * filled one or null.
     */
    private String FeedBackImg;
    /**
     * The spelling FeedFackTime is kept as is in the field and its accessors; any binding by field
     * name expects a key spelled the same way.
     */
    private String FeedFackTime;
    private String schname;
    private String teaname;
    /**
     * classname has no entry in the sample above, so it stays null when the data lacks it.
     */
    private String classname;
    /**
     * Null until something sets it; getReplymemo hands back the stored list itself, so changes a
     * caller makes to it show up in this bean.
     */
    private List<String> replymemo;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getFeedBackContents() {
        return FeedBackContents;
    }

    public void setFeedBackContents(String FeedBackContents) {
        this.FeedBackContents = FeedBackContents;
    }

    public String getFeedBackImg() {
        return FeedBackImg;
    }

    public void setFeedBackImg(String FeedBackImg) {
        this.FeedBackImg = FeedBackImg;
    }

    public String getFeedFackTime() {
        return FeedFackTime;
    }

    public void setFeedFackTime(String FeedFackTime) {
        this.FeedFackTime = FeedFackTime;
    }

    public List<String> getReplymemo() {
        return replymemo;
    }

    public void setReplymemo(List<String> replymemo) {
        this.replymemo = replymemo;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getSchname() {
        return schname;
    }

    public void setSchname(String schname) {
        this.schname = schname;
    }

    public String getSerID() {
        return SerID;
    }

    public void setSerID(String SerID) {
        this.SerID = SerID;
    }

    public String getTeaname() {
        return teaname;
    }

    public void setTeaname(String teaname) {
        this.teaname = teaname;
    }
}
