/*
 * Declares Realm accessor pairs for a class honor record: a history flag, ids, a send status, a
 * title, a url and a Date.
 */
package io.realm;

import java.util.Date;

public interface ClassHonorBeanRealmProxyInterface {
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    /**
     * Primitive int, so unlike isHistory it always has a value and never reads as null.
     */
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
