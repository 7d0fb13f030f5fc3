/*
 * Holds one persisted message-list row as a Realm object; each private field becomes a column of
 * this class's Realm table, and callers fill it through the setters and read it through the
 * getters, with no checks or logic between them.
 */
package com.elterel.hy.IM.Message;

import io.realm.RealmObject;

/**
 * 微聚消息列表
 */

public class wwMessageModel extends RealmObject {
    /**
     * No field carries a primary-key annotation, so Realm neither rejects nor merges two rows with
     * the same serID; nothing here keeps it unique.
     */
    private int serID;
    private int code;
    private int msgType;
    private int num;
    private String otherInfo;
    private String name;
    private String photo;
    private String content;
    private String url;
    /**
     * Kept as a String, so sorting on this column in a Realm query compares text, not time; for
     * example "9" sorts after "10" unless values share a fixed width.
     */
    private String creatTime;

    /**
     * On a managed object, Realm routes these accessors through a generated proxy that reads and
     * writes the database, so reach fields only through them and call setters inside a write
     * transaction.
     */
    public int getSerID() {
        return serID;
    }

    public void setSerID(int serID) {
        this.serID = serID;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * These fields persist like those above; adding, removing or renaming any field changes the
     * Realm schema, which an existing database accepts only after a migration or schema-version
     * change.
     */
    private String token;
    private String type;
    private String child;
    private String showToken;
    private String showType;
    private String showChild;
    private String showTx;
    private String showName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getShowToken() {
        return showToken;
    }

    public void setShowToken(String showToken) {
        this.showToken = showToken;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShowChild() {
        return showChild;
    }

    public void setShowChild(String showChild) {
        this.showChild = showChild;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getShowTx() {
        return showTx;
    }

    public void setShowTx(String showTx) {
        this.showTx = showTx;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
