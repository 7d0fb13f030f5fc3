/*
 * Holds one homework entry as a Realm model. It stores class and school ids and names, title,
 * content, date, read flag, send status, operation code, image url text, and the sender's id, name
 * and type. Public getters and setters forward to realmGet$ and realmSet$ accessors. On a plain
 * instance these touch the private fields directly; a Realm-generated proxy subclass overrides
 * them to reach the stored object. No method checks or converts a value, and every field is stored
 * exactly as given.
 */
package com.elterel.hy.newBell.ViewPageModular.Bean;

import io.realm.HomeWorkBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class HomeWorkBean extends RealmObject implements HomeWorkBeanRealmProxyInterface {

    private String classID;

    private String className;

    /*操作类型 添加1 修改2 删除3*/
    private String codeType;

    private String content;

    private Date date;

    /**
     * A boxed Boolean that stays null until setRead is called, so unboxing getRead() into a
     * boolean can throw NullPointerException.
     */
    private Boolean isRead;

    private String schID;

    /**
     * Primitive, so it defaults to 0 rather than null.
     */
    private int sendStatus;

    private String serID;

    private String title;
    /*图片列表*/
    private String url;

    private String userID;

    private String userName;

    private String userType;

    /**
     * Only a Realm-created proxy passes this check and gets its object context injected. new
     * HomeWorkBean() yields an unmanaged object.
     */
    public HomeWorkBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setClassName(String className) {
        realmSet$className(className);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }



    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setCodeType(String codeType) {
        realmSet$codeType(codeType);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * The parameter is named time, but it is stored into the date field through realmSet$date.
     */
    public void setDate(Date time) {
        realmSet$date(time);
    }

    /**
     * setRead and getRead map to the isRead field through realmSet$isRead and realmGet$isRead.
     * Because the names differ, trace the field by its accessor.
     */
    public void setRead(Boolean read) {
        realmSet$isRead(read);
    }

    public void setSendStatus(int sendStatus) {
        realmSet$sendStatus(sendStatus);
    }
    public void setSerID(String serID) {
        realmSet$serID(serID);
    }

    public void setTitle(String title) {
        realmSet$title(title);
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

    public Date getDate() {
        return realmGet$date();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getUrl() {
        return realmGet$url();
    }


    public String getSchID() {
        return realmGet$schID();
    }

    public Boolean getRead() {
        return realmGet$isRead();
    }

    public int getSendStatus() {
        return realmGet$sendStatus();
    }


    public String getClassID() {
        return realmGet$classID();
    }

    public String getClassName() {
        return realmGet$className();
    }

    public String getCodeType() {
        return realmGet$codeType();
    }

    public String getContent() {
        return realmGet$content();
    }


    public String getSerID() {
        return realmGet$serID();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUserID() {
        return realmGet$userID();
    }

    public String getUserType() {
        return realmGet$userType();
    }

    /**
     * These accessors only read fields. On a managed object the proxy's overrides replace them, so
     * thread and transaction rules come from Realm, not from this code.
     */
    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public String realmGet$className() {
        return className;
    }

    @Override
    public String realmGet$codeType() {
        return codeType;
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
    public Boolean realmGet$isRead() {
        return isRead;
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
    public String realmGet$userType() {
        return userType;
    }

    /**
     * Plain field writes for unmanaged instances. Null is accepted for every reference field.
     */
    @Override
    public void realmSet$classID(String classID) {
        this.classID = classID;
    }

    @Override
    public void realmSet$className(String className) {
        this.className = className;
    }

    @Override
    public void realmSet$codeType(String codeType) {
        this.codeType = codeType;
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
    public void realmSet$isRead(Boolean isRead) {
        this.isRead = isRead;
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
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }


}
