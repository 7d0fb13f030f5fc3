package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmObject;

/**
 * Realm-persisted record of one teacher tied to a class. Fields are private, so reads and writes
 * go through the accessors, which Realm can intercept on managed objects.
 */
public class ClassTeacherBean extends RealmObject{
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
}
