/*
 * Stores one comment on a class post as a Realm model, with author fields, a second set of reUser
 * fields, a preID, a type code and a date. Each field is public and paired with
 * realmGet$/realmSet$ accessors from the proxy interface. Each plain setter forwards to its
 * realmSet$ accessor rather than assigning the field, so a Realm proxy that overrides the
 * accessors sees the write. ClassWorkBean holds these objects in its commentBeens list.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassWorkCommentBeanRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class ClassWorkCommentBean extends RealmObject implements ClassWorkCommentBeanRealmProxyInterface {
    public String content ;
    public String preID ;
    public String reUserID ;
    public String reUserName ;
    public String reUserType ;
    public String serID ;
    /**
     * Primitive int with no range check here, so any value is stored, and an unset comment reads
     * 0.
     */
    public int type ;
    public String userID ;
    public String userName ;
    public String userType ;
    /**
     * Nullable. On an unmanaged instance, setDate keeps the caller's Date reference as passed, so
     * later changes to that object show through here.
     */
    public Date date ;

    @Override
    public String realmGet$serID() {
        return serID;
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
    public String realmGet$userType() {
        return userType;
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
    public String realmGet$reUserType() {
        return reUserType;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$preID() {
        return preID;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$serID(String value) {
        this.serID = value;
    }

    @Override
    public void realmSet$userID(String value) {
        this.userID = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$userType(String value) {
        this.userType = value;
    }

    @Override
    public void realmSet$reUserID(String value) {
        this.reUserID = value;
    }

    @Override
    public void realmSet$reUserName(String value) {
        this.reUserName = value;
    }

    @Override
    public void realmSet$reUserType(String value) {
        this.reUserType = value;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$preID(String value) {
        this.preID = value;
    }

    @Override
    public void realmSet$date(Date value) {
        this.date = value;
    }

    /**
     * No setter checks its argument, so null strings are stored as given. There are no plain
     * getters, so reads go through the realmGet$ methods above.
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

    public void setUserType(String userType) {
        realmSet$userType(userType);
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

    public void setReUserType(String reUserType) {
        realmSet$reUserType(reUserType);
    }

    public void setPreID(String preID) {
        realmSet$preID(preID);
    }

    /**
     * Takes an int, so the type code is never null, unlike the String fields.
     */
    public void setType(int type) {
        realmSet$type(type);
    }
}
