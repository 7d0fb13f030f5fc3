/*
 * Records one praise on a class post as a Realm model holding the name, photo and type of its
 * user; ClassWorkBean holds these in its praiseBeens list.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassWorkPraiseBeanRealmProxyInterface;
import io.realm.RealmObject;

public class ClassWorkPraiseBean extends RealmObject implements ClassWorkPraiseBeanRealmProxyInterface {
    /**
     * None of the three fields is an ID, so a row is tied to its post through the RealmList in
     * ClassWorkBean that holds it.
     */
    public String userName ;
    public String userPhoto ;
    public String userType ;

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$userPhoto() {
        return userPhoto;
    }

    @Override
    public String realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$userPhoto(String value) {
        this.userPhoto = value;
    }

    @Override
    public void realmSet$userType(String value) {
        this.userType = value;
    }
}
