/*
 * Declares Realm getter and setter pairs for a food record: serID, an int sendStatus, userID,
 * foodName, schID, a Date and a url, with no classID field.
 */
package io.realm;

import java.util.Date;

public interface FoodBeanRealmProxyInterface {
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$foodName();
    public void realmSet$foodName(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
