/*
 * Declares Realm getter and setter pairs for a class course entry; all six fields, including time,
 * are strings rather than dates or numbers.
 */
package io.realm;

public interface ClassCourseModelRealmProxyInterface {
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$className();
    public void realmSet$className(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
}
