/*
 * Declares Realm accessor pairs for a homework record: a Boolean isRead flag, an int sendStatus,
 * string ids, names, userType, title, url, content and codeType, and a Date.
 */
package io.realm;

import java.util.Date;

public interface HomeWorkBeanRealmProxyInterface {
    /**
     * isRead is a boxed Boolean, so it can read back null as well as true or false.
     */
    public Boolean realmGet$isRead();
    public void realmSet$isRead(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$className();
    public void realmSet$className(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * codeType is kept as a string, not a number.
     */
    public String realmGet$codeType();
    public void realmSet$codeType(String value);
}
