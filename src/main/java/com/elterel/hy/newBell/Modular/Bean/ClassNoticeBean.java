/*
 * Realm model for a class notice. It holds an author, a type, a title, a publish date, an
 * attachment flag, school and class ids, a url, body text, three Boolean flags for read state,
 * history and push, and an int send status. All fields are private: every public setter calls its
 * realmSet$ method and every getter its realmGet$ method. Realm's proxy subclasses override those
 * accessors, so the same calls work on unmanaged objects (plain fields) and managed ones (database
 * values). The flag accessors drop the "is" prefix: setRead/getRead, setHistory/getHistory and
 * setSendMsg/getSendMsg map onto isRead, isHistory and isSendMsg.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassNoticeBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 班级通知实体类
 */
public class ClassNoticeBean extends RealmObject implements ClassNoticeBeanRealmProxyInterface {
    private String serID;                //url + serID
    private String userID;               //用户编号
    private String userName;             //用户名称
    /**
     * Stored as a String, so callers compare it with "1", not with the number 1.
     */
    private String types;                //类型,1表示单班通知
    private String title;                //通知标题
    private Date date;                   //发表日期
    /**
     * A String flag for which both "0" and an empty value mean no attachment, so a check must
     * accept either.
     */
    private String fileType;             //文件类型,0，空，表示无附件；1，有附件
    private String schID;
    private String classID;              //班级编号
    private String url;                  //webview展示html代码
    private String content;              //通知内容
    /**
     * Boxed Boolean. An unset value is null, not false, and unboxing it in a condition would
     * throw.
     */
    private Boolean isRead;              //是否阅读，true已读
    /**
     * Primitive, so a notice never given a status reads 0, which is none of the listed codes.
     */
    private int sendStatus;              //发送状态：1：未发送，2已阅读，3失败
    private Boolean isHistory;           //历史数据：true历史
    /**
     * Boxed like the other flags, so null is distinct from the documented false.
     */
    private Boolean isSendMsg;           //发送推送消息： false不发送

    /**
     * Realm requires this no-argument constructor. A proxy instance gets its Realm context
     * attached here first.
     */
    public ClassNoticeBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Setters write through realmSet$, so on a managed notice each call must run inside a Realm
     * write transaction.
     */
    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setSerID(String serID) {
        realmSet$serID(serID);
    }

    public void setClassID(String classID) {
        realmSet$classID(classID);
    }

    public void setFileType(String fileType) {
        realmSet$fileType(fileType);
    }

    public void setTypes(String types) {
        realmSet$types(types);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setRead(Boolean read) {
        realmSet$isRead(read);
    }

    public void setSchID(String schID) {
        realmSet$schID(schID);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setSendStatus(int sendStatus) {
        realmSet$sendStatus(sendStatus);
    }

    public void setHistory(Boolean history) {
        realmSet$isHistory(history);
    }

    public void setSendMsg(Boolean sendMsg) {
        realmSet$isSendMsg(sendMsg);
    }

    /**
     * Getters read through realmGet$, returning the database value for a managed notice and the
     * field for an unmanaged one.
     */
    public String getUserID() {
        return realmGet$userID();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getSchID() {
        return realmGet$schID();
    }

    public String getClassID() {
        return realmGet$classID();
    }

    /**
     * Returns the boxed flag as is, which may be null when it was never set.
     */
    public Boolean getRead() {
        return realmGet$isRead();
    }

    public Date getDate() {
        return realmGet$date();
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getSerID() {
        return realmGet$serID();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getFileType() {
        return realmGet$fileType();
    }

    public String getTypes() {
        return realmGet$types();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public int getSendStatus() {
        return realmGet$sendStatus();
    }

    public Boolean getHistory() {
        return realmGet$isHistory();
    }

    public Boolean getSendMsg() {
        return realmGet$isSendMsg();
    }

    /**
     * Plain field accessors. Realm's proxy subclass overrides each one for managed objects.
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
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public Boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public Boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public Boolean realmGet$isSendMsg() {
        return isSendMsg;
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
    public String realmGet$types() {
        return types;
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
    public void realmSet$classID(String classID) {
        this.classID = classID;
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
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$isHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    public void realmSet$isRead(Boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$isSendMsg(Boolean isSendMsg) {
        this.isSendMsg = isSendMsg;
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
    public void realmSet$types(String types) {
        this.types = types;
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
}
