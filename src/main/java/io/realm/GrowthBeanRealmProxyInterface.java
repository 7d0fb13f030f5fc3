/*
 * Declares Realm accessor pairs for a growth record: ids, user name, title, content, type, url,
 * date, an int sendStatus and two Boolean flags, isHistory and isShare.
 */
package io.realm;

import java.util.Date;

public interface GrowthBeanRealmProxyInterface {
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    /**
     * type is a String here, unlike the int type fields of the comment beans.
     */
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    /**
     * isShare is boxed, so it can also read back null.
     */
    public Boolean realmGet$isShare();
    public void realmSet$isShare(Boolean value);
}
