/*
 * Declares Realm getter and setter pairs for a growth ranking row: stuID, stuName and stuPhoto,
 * the school and class ids, and two int fields, modeType and count.
 */
package io.realm;

public interface GrowthRankBeanRealmProxyInterface {
    public int realmGet$modeType();
    public void realmSet$modeType(int value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$stuID();
    public void realmSet$stuID(String value);
    public String realmGet$stuName();
    public void realmSet$stuName(String value);
    public String realmGet$stuPhoto();
    public void realmSet$stuPhoto(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public int realmGet$count();
    public void realmSet$count(int value);
}
