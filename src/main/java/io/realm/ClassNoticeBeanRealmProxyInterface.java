/*
 * Declares Realm getter and setter pairs for a class notice: sender and class ids, title, types,
 * content, url, file type and date, plus several status fields.
 */
package io.realm;

import java.util.Date;

public interface ClassNoticeBeanRealmProxyInterface {
    /**
     * isHistory, isRead and isSendMsg are boxed Boolean fields, so each of the three can read back
     * null as well as true or false.
     */
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public Boolean realmGet$isRead();
    public void realmSet$isRead(Boolean value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * types and fileType are stored as strings, not numbers.
     */
    public String realmGet$types();
    public void realmSet$types(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public Boolean realmGet$isSendMsg();
    public void realmSet$isSendMsg(Boolean value);
}
