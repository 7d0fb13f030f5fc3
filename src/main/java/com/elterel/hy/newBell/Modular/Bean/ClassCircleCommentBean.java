/*
 * Realm model for one comment record, the element type of ClassCircleBean's comment list. It holds
 * the author, a second user named by reUserID and reUserName, a type, the content, a date and a
 * preID. Each field has a realmGet$/realmSet$ pair, and the public setters route through
 * realmSet$, so values reach the database when the object is a managed proxy. Apart from the
 * realmGet$ methods, there are no public getters, so values are read through those accessors.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassCircleCommentBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ClassCircleCommentBean extends RealmObject implements ClassCircleCommentBeanRealmProxyInterface {

    public String serID;//作业编号
    public String reUserID;//老人编号
    public String userID;//用户编号
    public String reUserName;//老人
    public String userName;//用户
    /**
     * Plain int, so it reads 0 when never set.
     */
    public int type;
    public String content;
    public Date date;
    public String preID;

    /**
     * No-argument constructor that Realm needs. It attaches proxy instances to their Realm
     * context.
     */
    public ClassCircleCommentBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$preID() {
        return preID;
    }

    @Override
    public String realmGet$reUserID() {
        return reUserID;
    }

    @Override
    public String realmGet$reUserName() {
        return reUserName;
    }

    @Override
    public String realmGet$serID() {
        return serID;
    }

    @Override
    public int realmGet$type() {
        return type;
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
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$preID(String preID) {
        this.preID = preID;
    }

    @Override
    public void realmSet$reUserID(String reUserID) {
        this.reUserID = reUserID;
    }

    @Override
    public void realmSet$reUserName(String reUserName) {
        this.reUserName = reUserName;
    }

    @Override
    public void realmSet$serID(String serID) {
        this.serID = serID;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$userID(String userID) {
        this.userID = userID;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    /**
     * The public setters delegate to realmSet$ instead of assigning the field, so on a managed
     * proxy the value is written to the database and the call must run inside a write transaction.
     */
    public void setSerID(String serID) {
        realmSet$serID(serID);
    }

    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setReUserID(String reUserID) {
        realmSet$reUserID(reUserID);
    }

    public void setReUserName(String reUserName) {
        realmSet$reUserName(reUserName);
    }

    public void setPreID(String preID) {
        realmSet$preID(preID);
    }

    public void setType(int type) {
        realmSet$type(type);
    }
}
