/*
 * Holds one teacher's record for a class as a Realm model made of ten nullable fields. Each field
 * is reached through a realmGet$/realmSet$ pair that the proxy interface requires. The public
 * getters and setters never touch a field directly; they call those accessors, so a Realm proxy
 * subclass that overrides them can read and write the stored row instead of the plain field. On an
 * instance built with new, the accessors simply read and write the fields below.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassTeacherBeanRealmProxyInterface;
import io.realm.RealmObject;

public class ClassTeacherBean extends RealmObject implements ClassTeacherBeanRealmProxyInterface {
    /**
     * All fields are private, so outside code reaches them only through the accessors. None is
     * marked as a primary key, so two rows may share a classID or userID.
     */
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
     * Boxed Boolean rather than boolean, so it stays null until set and can store null.
     */
    private Boolean isHistory ;

    /**
     * Each setter goes through its realmSet$ accessor; on a managed instance Realm allows the
     * write only inside a write transaction.
     */
    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public void setCodeName(String codeName) {
        realmSet$codeName(codeName);
    }

    public void setIntorduce(String intorduce) {
        realmSet$intorduce(intorduce);
    }

    public void setJob(String job) {
        realmSet$job(job);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setUserPhone(String userPhone) {
        realmSet$userPhone(userPhone);
    }

    public void setUserPhoto(String userPhoto) {
        realmSet$userPhoto(userPhoto);
    }

    /**
     * Named without the is prefix, but it writes the isHistory field through realmSet$isHistory.
     */
    public void setHistory(Boolean history) {
        realmSet$isHistory(history);
    }

    public String getClassID() {
        return realmGet$classID();
    }

    public String getCodeName() {
        return realmGet$codeName();
    }

    public String getIntorduce() {
        return realmGet$intorduce();
    }

    public String getJob() {
        return realmGet$job();
    }

    public String getSchID() {
        return realmGet$schID();
    }

    public String getUserID() {
        return realmGet$userID();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getUserPhone() {
        return realmGet$userPhone();
    }

    public String getUserPhoto() {
        return realmGet$userPhoto();
    }

    /**
     * May return null when the flag was never set; unboxing it, as in an if condition, would then
     * throw NullPointerException.
     */
    public Boolean getHistory() {
        return realmGet$isHistory();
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
