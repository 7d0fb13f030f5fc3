/*
 * Holds one food record as a Realm model: a date, a name, string ids, a url and an integer send
 * status. Every public getter and setter passes through a realmGet$ or realmSet$ accessor. On a
 * plain instance those accessors read and write the fields below, while a Realm-generated proxy
 * subclass overrides them to reach the stored object.
 */
package com.elterel.hy.newBell.ViewPageModular.Bean;

import io.realm.FoodBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class FoodBean extends RealmObject implements FoodBeanRealmProxyInterface {

    private Date date;

    private String foodName;

    private String schID;

    /**
     * A primitive int, so it reads as 0 until set, while the object fields read as null.
     */
    private int sendStatus;

    private String serID;

    private String url;

    private String userID;

    /**
     * The check is true only for a Realm-created proxy, which gets its object context injected
     * here. An instance made with new skips it and stays unmanaged.
     */
    public FoodBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Setters call realmSet$ rather than assigning the field, so a managed proxy's override runs.
     * Assigning the field directly would bypass the stored object.
     */
    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setFoodName(String foodName) {
        realmSet$foodName(foodName);
    }

    public void setSerID(String serID) {
        realmSet$serID(serID);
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

    public Date getDate() {
        return realmGet$date();
    }

    public String getFoodName() {
        return realmGet$foodName();
    }

    public String getSchID() {
        return realmGet$schID();
    }

    public String getSerID() {
        return realmGet$serID();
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

    /**
     * Backing accessors for unmanaged instances. They only touch the fields and perform no checks.
     */
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$foodName() {
        return foodName;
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
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$userID() {
        return userID;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$foodName(String foodName) {
        this.foodName = foodName;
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
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userID(String userID) {
        this.userID = userID;
    }
}
