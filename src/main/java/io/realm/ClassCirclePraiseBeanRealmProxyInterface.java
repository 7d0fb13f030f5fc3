/*
 * Declares Realm accessor pairs for the three string fields of a class-circle praise: userName,
 * userPhoto and userType.
 */
package io.realm;

public interface ClassCirclePraiseBeanRealmProxyInterface {
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPhoto();
    public void realmSet$userPhoto(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
}
