/*
 * Declares a getter and setter pair, in Realm's realmGet$/realmSet$ pattern, for each of eight
 * string fields of a student's leave summary.
 */
package io.realm;

/**
 * Accessor contract for LeaveStudentBean fields. leaveNum is kept as text, as the server sends it.
 */
public interface LeaveStudentBeanRealmProxyInterface {
    public String realmGet$classID();
    public void realmSet$classID(String value);
    /**
     * Because leaveNum is a String, it has to be parsed before any arithmetic or numeric
     * comparison.
     */
    public String realmGet$leaveNum();
    public void realmSet$leaveNum(String value);
    public String realmGet$oldID();
    public void realmSet$oldID(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$stuID();
    public void realmSet$stuID(String value);
    public String realmGet$stuName();
    public void realmSet$stuName(String value);
    public String realmGet$stuPhoto();
    public void realmSet$stuPhoto(String value);
    public String realmGet$stuTel();
    public void realmSet$stuTel(String value);
}
