/*
 * Declares Realm accessor pairs for the three string fields of a class work praise: userName,
 * userPhoto and userType.
 */
package io.realm;

public interface ClassWorkPraiseBeanRealmProxyInterface {
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPhoto();
    public void realmSet$userPhoto(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
}
