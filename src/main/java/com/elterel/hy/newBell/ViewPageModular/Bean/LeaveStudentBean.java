/*
 * Holds one student entry as a Realm model. It stores ids for the student, school and class, an
 * oldID, the student's name, photo and phone text, and a leaveNum status string. Public accessors
 * forward to realmGet$ and realmSet$ methods. These read or write the fields on a plain instance
 * and are overridden by a Realm-generated proxy for a stored one. Every field is a String, so an
 * unset value reads as null, never as 0.
 */
package com.elterel.hy.newBell.ViewPageModular.Bean;

import io.realm.LeaveStudentBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LeaveStudentBean extends RealmObject implements LeaveStudentBeanRealmProxyInterface {

    private String classID;
    /*请假状态：0未请假*/
    private String leaveNum;
    /**
     * Has no description. It is stored and returned unchanged through setOldID and getOldID.
     */
    private String oldID;
    private String schID;
    private String stuID;
    private String stuName;
    /*学生头像*/
    private String stuPhoto;
    /**
     * Kept as a String, so leading zeros and symbols in a phone number are preserved.
     */
    private String stuTel;

    /**
     * Only a Realm-created proxy passes this check and gets its object context injected. new
     * LeaveStudentBean() stays unmanaged.
     */
    public LeaveStudentBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setStuName(String stuName) {
        realmSet$stuName(stuName);
    }

    public void setStuID(String stuID) {
        realmSet$stuID(stuID);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    /**
     * leaveNum is text, so status checks must compare strings. getLeaveNum returns null if the
     * value was never set.
     */
    public void setLeaveNum(String leaveNum) {
        realmSet$leaveNum(leaveNum);
    }

    public void setOldID(String oldID) {
        realmSet$oldID(oldID);
    }

    public void setStuPhoto(String stuPhoto) {
        realmSet$stuPhoto(stuPhoto);
    }

    public void setStuTel(String stuTel) {
        realmSet$stuTel(stuTel);
    }


    public String getStuName() {
        return realmGet$stuName();
    }

    public String getStuID() {
        return realmGet$stuID();
    }

    public String getSchID() {
        return realmGet$schID();
    }



    public String getClassID() {
        return realmGet$classID();
    }

    public String getLeaveNum() {
        return realmGet$leaveNum();
    }

    public String getOldID() {
        return realmGet$oldID();
    }

    public String getStuPhoto() {
        return realmGet$stuPhoto();
    }

    public String getStuTel() {
        return realmGet$stuTel();
    }

    /**
     * Plain field reads for unmanaged instances. A managed proxy overrides each of them.
     */
    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$leaveNum() {
        return leaveNum;
    }

    @Override
    public String realmGet$oldID() {
        return oldID;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$stuID() {
        return stuID;
    }

    @Override
    public String realmGet$stuName() {
        return stuName;
    }

    @Override
    public String realmGet$stuPhoto() {
        return stuPhoto;
    }

    @Override
    public String realmGet$stuTel() {
        return stuTel;
    }

    /**
     * Plain field writes for unmanaged instances. They accept null and do not validate.
     */
    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$leaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    @Override
    public void realmSet$oldID(String oldID) {
        this.oldID = oldID;
    }

    @Override
    public void realmSet$schID(String schID) {
        this.schID = schID;
    }

    @Override
    public void realmSet$stuID(String stuID) {
        this.stuID = stuID;
    }

    @Override
    public void realmSet$stuName(String stuName) {
        this.stuName = stuName;
    }

    @Override
    public void realmSet$stuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    @Override
    public void realmSet$stuTel(String stuTel) {
        this.stuTel = stuTel;
    }

}
