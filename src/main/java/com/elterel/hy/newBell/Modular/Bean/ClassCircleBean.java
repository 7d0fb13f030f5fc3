/*
 * Realm model for one class-circle post. It holds author details, a title, class and school ids, a
 * date, a url, a send status, a history flag and the device model name, plus two child lists of
 * praise and comment records. Every field has a realmGet$/realmSet$ pair that simply reads or
 * writes it. Realm's proxy subclasses override these pairs, so a managed object keeps its values
 * in the database while an unmanaged one keeps them in the fields. getCommentBeanRealmList goes
 * through the accessor, so it returns the stored comments on either kind of object.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassCircleBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ClassCircleBean extends RealmObject implements ClassCircleBeanRealmProxyInterface {
    public String serID;                //url + serID
    public String userID;               //用户编号
    public String userName;             //用户姓名
    public String userPhoto;            //用户头像
    public String userType;             //用户类型
    public String title;                //作业标题
    public String className;
    public Date date;
    public String schID;
    public String classID;              //班级编号
    public String url;                  //webview展示html代码

    public int sendStatus;              //发送状态：1：未发送，2已阅读，3失败

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean isHistory;           //历史数据：true历史，
    public String mobileName;          //手机型号名称

    /**
     * Praise records attached to this post. Each ClassCirclePraiseBean holds only a name, a user
     * type and a photo.
     */
    public RealmList<ClassCirclePraiseBean> praiseBeanRealmList;
    /**
     * Comments on this post, exposed through getCommentBeanRealmList.
     */
    public RealmList<ClassCircleCommentBean> commentBeanRealmList;

    /**
     * Realm needs a no-argument constructor. For a proxy instance it attaches the Realm object
     * context before any accessor runs.
     */
    public ClassCircleBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$className() {
        return className;
    }

    @Override
    public RealmList<ClassCircleCommentBean> realmGet$commentBeanRealmList() {
        return commentBeanRealmList;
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
    public String realmGet$mobileName() {
        return mobileName;
    }

    @Override
    public RealmList<ClassCirclePraiseBean> realmGet$praiseBeanRealmList() {
        return praiseBeanRealmList;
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
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$userPhoto() {
        return userPhoto;
    }

    @Override
    public String realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$className(String className) {
        this.className = className;
    }

    @Override
    public void realmSet$commentBeanRealmList(RealmList<ClassCircleCommentBean> commentBeanRealmList) {
        this.commentBeanRealmList = commentBeanRealmList;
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
    public void realmSet$mobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    @Override
    public void realmSet$praiseBeanRealmList(RealmList<ClassCirclePraiseBean> praiseBeanRealmList) {
        this.praiseBeanRealmList = praiseBeanRealmList;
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

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    @Override
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }

    /**
     * Reads through the accessor rather than the field, so a managed proxy returns its stored
     * list.
     */
    public RealmList<ClassCircleCommentBean> getCommentBeanRealmList() {
        return realmGet$commentBeanRealmList();
    }
}
