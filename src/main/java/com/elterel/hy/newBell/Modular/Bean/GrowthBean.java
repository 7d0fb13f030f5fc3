/*
 * Stores one growth entry as a Realm model: author, school, title, text, link, date, a type
 * string, and share, history and send-status flags. Each public field has a realmGet$/realmSet$
 * pair from the proxy interface, and the class has no plain getters or setters. Those accessors
 * are therefore the route a Realm proxy can intercept.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.GrowthBeanRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class GrowthBean extends RealmObject implements GrowthBeanRealmProxyInterface {
    /**
     * No primary-key annotation appears, so this class does not keep serID unique.
     */
    public String serID ;
    /**
     * type is a String here, while the type code in ClassWorkCommentBean is an int, so values
     * cannot be passed between the two unchanged.
     */
    public String type;
    public String userID ;
    public String userName ;
    public String url ;
    public String title ;
    public Date date ;
    public String content ;
    /**
     * isShare and isHistory are boxed and read null until set, while sendStatus below is a
     * primitive that reads 0.
     */
    public Boolean isShare ;
    public Boolean isHistory ;
    public String schID ;
    public int sendStatus ;

    @Override
    public Boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public String realmGet$serID() {
        return serID;
    }

    @Override
    public int realmGet$sendStatus() {
        return sendStatus;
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
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public Boolean realmGet$isShare() {
        return isShare;
    }

    @Override
    public void realmSet$isHistory(Boolean value) {
        this.isHistory = value;
    }

    @Override
    public void realmSet$serID(String value) {
        this.serID = value;
    }

    @Override
    public void realmSet$sendStatus(int value) {
        this.sendStatus = value;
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
    public void realmSet$schID(String value) {
        this.schID = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    /**
     * On an unmanaged instance, this keeps the given Date reference itself, so later changes to
     * that object show through here.
     */
    @Override
    public void realmSet$date(Date value) {
        this.date = value;
    }

    @Override
    public void realmSet$isShare(Boolean value) {
        this.isShare = value;
    }
}
