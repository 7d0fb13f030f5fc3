/*
 * Declares Realm accessor pairs for a class teacher entry: a Boolean history flag and nine string
 * fields, userName, codeName, schID, classID, userID, job, userPhone, intorduce and userPhoto.
 */
package io.realm;

public interface ClassTeacherBeanRealmProxyInterface {
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$codeName();
    public void realmSet$codeName(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$job();
    public void realmSet$job(String value);
    /**
     * userPhone is a string, so any formatting or leading zeros are kept as given.
     */
    public String realmGet$userPhone();
    public void realmSet$userPhone(String value);
    public String realmGet$intorduce();
    public void realmSet$intorduce(String value);
    public String realmGet$userPhoto();
    public void realmSet$userPhoto(String value);
}
