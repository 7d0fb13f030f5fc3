/*
 * Declares the Realm getter and setter pairs for a class-circle comment: an int type, string ids
 * and names, the content and a Date.
 */
package io.realm;

import java.util.Date;

public interface ClassCircleCommentBeanRealmProxyInterface {
    /**
     * The only primitive here; every other field is an object type and may be null.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$preID();
    public void realmSet$preID(String value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$reUserID();
    public void realmSet$reUserID(String value);
    public String realmGet$reUserName();
    public void realmSet$reUserName(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
