/*
 * Realm model for one praise record, the element type of ClassCircleBean's praise list. It holds a
 * user name, user type and photo through plain realmGet$/realmSet$ pairs, which Realm proxies
 * override for managed objects.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.ClassCirclePraiseBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ClassCirclePraiseBean extends RealmObject implements ClassCirclePraiseBeanRealmProxyInterface {
    public String userName;//老人
    public String userType;  //用户类型
    public String userPhoto;

    /**
     * Realm needs this no-argument constructor, and a proxy instance gets its Realm context here.
     */
    public ClassCirclePraiseBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    @Override
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }

}
