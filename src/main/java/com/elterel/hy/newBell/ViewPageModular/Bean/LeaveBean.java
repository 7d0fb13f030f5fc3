/*
 * Holds one leave request as a Realm model. It records who applied, for which student, class and
 * school, the leave type code and its text, the explanation, three timestamps and a read flag.
 * Each public setter and getter forwards to a realmSet$ or realmGet$ accessor. Plain instances
 * answer these from the fields, and a Realm-generated proxy subclass overrides them to use the
 * stored object. Values are stored as given with no validation; nothing here checks that startDate
 * comes before endDate or that leaveType is one of the listed codes.
 */
package com.elterel.hy.newBell.ViewPageModular.Bean;

import io.realm.LeaveBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class LeaveBean extends RealmObject implements LeaveBeanRealmProxyInterface {

    /*班级ID*/
    private String classID;
    /*请假说明*/
    private String content;
    /*填写时间*/
    private Date editDate;
    /*结束时间*/
    private Date endDate;
    /*提交请假用户的ID*/
    private String famID;
    /*提交请假用户的姓名*/
    private String famName;
    /*是否已读*/
    private Boolean isRead;
    /*请假类型中文描述*/
    private String leaveName;
    /*请假类型：0未请假（没用），1事假，2病假*/
    private String leaveType;
    /*学校ID*/
    private String schID;
    /**
     * Has no description. Like every field, it is private and reachable from outside only through
     * setSerID and getSerID.
     */
    private String serID;
    /*开始时间*/
    private Date startDate;
    /*请假学生的ID*/
    private String stuID;
    /**
     * The student's name, set and read independently of stuID.
     */
    private String stuName;

    /**
     * Only a Realm-created proxy passes this check and receives its object context. new
     * LeaveBean() stays unmanaged.
     */
    public LeaveBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setSerID(String serID) {
        realmSet$serID(serID);
    }

    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * On an unmanaged instance, the three Date setters keep the very reference passed in. A caller
     * that later mutates that Date object changes this record as well.
     */
    public void setEditDate(Date editDate) {
        realmSet$editDate(editDate);
    }

    public void setEndDate(Date endDate) {
        realmSet$endDate(endDate);
    }

    public void setFamID(String famID) {
        realmSet$famID(famID);
    }

    public void setFamName(String famName) {
        realmSet$famName(famName);
    }

    /**
     * setRead and getRead reach the isRead field. The method names and the field name differ, so
     * search for realmSet$isRead when tracing writes.
     */
    public void setRead(Boolean read) {
        realmSet$isRead(read);
    }

    public void setLeaveName(String leaveName) {
        realmSet$leaveName(leaveName);
    }

    /**
     * leaveType is a String code, so compare it with string values. leaveName holds its text
     * separately and is not derived from leaveType here.
     */
    public void setLeaveType(String leaveType) {
        realmSet$leaveType(leaveType);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setStartDate(Date startDate) {
        realmSet$startDate(startDate);
    }

    public void setStuID(String stuID) {
        realmSet$stuID(stuID);
    }

    public void setStuName(String stuName) {
        realmSet$stuName(stuName);
    }

    public String getClassID() {
        return realmGet$classID();
    }

    public String getContent() {
        return realmGet$content();
    }

    public Date getEditDate() {
        return realmGet$editDate();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    public String getFamID() {
        return realmGet$famID();
    }

    public String getFamName() {
        return realmGet$famName();
    }

    /**
     * Returns a boxed Boolean that is null until setRead runs, so unboxing it can throw
     * NullPointerException.
     */
    public Boolean getRead() {
        return realmGet$isRead();
    }

    public String getLeaveName() {
        return realmGet$leaveName();
    }

    public String getLeaveType() {
        return realmGet$leaveType();
    }

    public String getSchID() {
        return realmGet$schID();
    }

    public String getSerID() {
        return realmGet$serID();
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    public String getStuID() {
        return realmGet$stuID();
    }

    public String getStuName() {
        return realmGet$stuName();
    }

    /**
     * Field reads used by unmanaged instances. A managed proxy replaces these, so Realm's own
     * access rules apply there.
     */
    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public Date realmGet$editDate() {
        return editDate;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$famID() {
        return famID;
    }

    @Override
    public String realmGet$famName() {
        return famName;
    }

    @Override
    public Boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public String realmGet$leaveName() {
        return leaveName;
    }

    @Override
    public String realmGet$leaveType() {
        return leaveType;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$serID() {
        return serID;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$stuID() {
        return stuID;
    }

    @Override
    public String realmGet$stuName() {
        return stuName;
    }

    /**
     * Field writes used by unmanaged instances. Null is stored as given for every field.
     */
    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$editDate(Date editDate) {
        this.editDate = editDate;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$famID(String famID) {
        this.famID = famID;
    }

    @Override
    public void realmSet$famName(String famName) {
        this.famName = famName;
    }

    @Override
    public void realmSet$isRead(Boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$leaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    @Override
    public void realmSet$leaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    @Override
    public void realmSet$schID(String schID) {
        this.schID = schID;
    }

    @Override
    public void realmSet$serID(String serID) {
        this.serID = serID;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$stuID(String stuID) {
        this.stuID = stuID;
    }

    @Override
    public void realmSet$stuName(String stuName) {
        this.stuName = stuName;
    }


}
