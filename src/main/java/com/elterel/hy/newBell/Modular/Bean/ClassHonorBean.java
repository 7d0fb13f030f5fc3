/*
 * Realm model for a class honor record: an id, an author, a title, a date, school and class ids, a
 * url, a send status and a history flag. Fields are private and reached only through the public
 * get/set pairs, each of which calls the matching realmGet$/realmSet$ method. Realm proxies
 * override those methods, so on a managed object the pairs read and write the database, and on an
 * unmanaged one they touch the fields. setHistory and getHistory map onto the isHistory field.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassHonorBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 班级荣誉实体类
 */
public class ClassHonorBean extends RealmObject implements ClassHonorBeanRealmProxyInterface {
    private String serID;                //url + serID
    private String userID;               //用户编号
    private String title;                //作业标题
    private Date date;
    private String schID;
    private String classID;              //班级编号
    private String url;                  //webview展示html代码

    /**
     * Primitive, so a status that was never set reads 0, which is none of the listed codes.
     */
    private int sendStatus;              //发送状态：1：未发送，2已阅读，3失败
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean isHistory;           //历史数据：true历史

    /**
     * Realm requires a no-argument constructor. For a proxy instance, this first attaches its
     * Realm context.
     */
    public ClassHonorBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Each setter below calls realmSet$ rather than writing the field, so on a managed object the
     * change goes to the database and must happen inside a write transaction.
     */
    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setSerID(String serID) {
        realmSet$serID(serID);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public void setSendStatus(int sendStatus) {
        realmSet$sendStatus(sendStatus);
    }

    public void setHistory(Boolean history) {
        realmSet$isHistory(history);
    }


    /**
     * Getters read through realmGet$, so a managed object returns the stored value rather than the
     * Java field.
     */
    public Date getDate() {
        return realmGet$date();
    }

    public String getSerID() {
        return realmGet$serID();
    }

    public String getClassID() {
        return realmGet$classID();
    }

    public String getSchID() {
        return realmGet$schID();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getUserID() {
        return realmGet$userID();
    }

    public int getSendStatus() {
        return realmGet$sendStatus();
    }

    public Boolean getHistory() {
        return realmGet$isHistory();
    }

    /**
     * Direct field accessors, which a Realm proxy subclass replaces for managed objects.
     */
    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public Boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public int realmGet$sendStatus() {
        return sendStatus;
    }

    @Override
    public String realmGet$serID() {
        return serID;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$userID() {
        return userID;
    }

    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$isHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    public void realmSet$schID(String schID) {
        this.schID = schID;
    }

    @Override
    public void realmSet$sendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @Override
    public void realmSet$serID(String serID) {
        this.serID = serID;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userID(String userID) {
        this.userID = userID;
    }

}
