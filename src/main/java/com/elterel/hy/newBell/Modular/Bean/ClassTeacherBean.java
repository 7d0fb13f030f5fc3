package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassTeacherBeanRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Realm-persisted record of one teacher tied to a class. Fields are private, so reads and writes
 * go through the accessors, which Realm can intercept on managed objects.
 */
public class ClassTeacherBean extends RealmObject implements ClassTeacherBeanRealmProxyInterface {
    private String classID ;
    private String schID ;
    private String userID ;
    private String userPhoto ;
    private String userName ;
    private String userPhone ;
    private String intorduce ;
    private String job ;
    private String codeName ;
    /**
     * Boxed Boolean, so null is a distinct third state from true and false; callers unboxing it
     * must handle null.
     */
    private Boolean isHistory ;

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setIntorduce(String intorduce) {
        this.intorduce = intorduce;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setSchID(String schID) {
        this.schID = schID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * The setter is named setHistory rather than setIsHistory; keep the name paired with
     * getHistory when renaming the field.
     */
    public void setHistory(Boolean history) {
        isHistory = history;
    }

    public String getClassID() {
        return classID;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getIntorduce() {
        return intorduce;
    }

    public String getJob() {
        return job;
    }

    public String getSchID() {
        return schID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public Boolean getHistory() {
        return isHistory;
    }

    @Override
    public Boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$codeName() {
        return codeName;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$userID() {
        return userID;
    }

    @Override
    public String realmGet$job() {
        return job;
    }

    @Override
    public String realmGet$userPhone() {
        return userPhone;
    }

    @Override
    public String realmGet$intorduce() {
        return intorduce;
    }

    @Override
    public String realmGet$userPhoto() {
        return userPhoto;
    }

    @Override
    public void realmSet$isHistory(Boolean value) {
        this.isHistory = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$codeName(String value) {
        this.codeName = value;
    }

    @Override
    public void realmSet$schID(String value) {
        this.schID = value;
    }

    @Override
    public void realmSet$classID(String value) {
        this.classID = value;
    }

    @Override
    public void realmSet$userID(String value) {
        this.userID = value;
    }

    @Override
    public void realmSet$job(String value) {
        this.job = value;
    }

    @Override
    public void realmSet$userPhone(String value) {
        this.userPhone = value;
    }

    @Override
    public void realmSet$intorduce(String value) {
        this.intorduce = value;
    }

    @Override
    public void realmSet$userPhoto(String value) {
        this.userPhoto = value;
    }
}
