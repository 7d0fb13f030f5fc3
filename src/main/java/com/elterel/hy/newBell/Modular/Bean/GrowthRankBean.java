/*
 * Holds a count for one student within a school and class, split by modeType, as a Realm model.
 * Each public field is read and written through a realmGet$/realmSet$ pair from the proxy
 * interface.
 */
package com.elterel.hy.newBell.Modular.Bean;

import io.realm.GrowthRankBeanRealmProxyInterface;
import io.realm.RealmObject;

public class GrowthRankBean extends RealmObject implements GrowthRankBeanRealmProxyInterface {
    public String schID ;
    public String classID ;
    public String stuID ;
    public String stuName ;
    public String stuPhoto ;
    /**
     * modeType and count are primitive ints, so an unset row reads 0 for both and neither can be
     * null. Nothing here bounds them or stops count from going negative.
     */
    public int modeType ;
    public int count ;

    @Override
    public int realmGet$modeType() {
        return modeType;
    }

    @Override
    public String realmGet$schID() {
        return schID;
    }

    @Override
    public String realmGet$stuID() {
        return stuID;
    }

    @Override
    public String realmGet$stuName() {
        return stuName;
    }

    @Override
    public String realmGet$stuPhoto() {
        return stuPhoto;
    }

    @Override
    public String realmGet$classID() {
        return classID;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$modeType(int value) {
        this.modeType = value;
    }

    @Override
    public void realmSet$schID(String value) {
        this.schID = value;
    }

    @Override
    public void realmSet$stuID(String value) {
        this.stuID = value;
    }

    @Override
    public void realmSet$stuName(String value) {
        this.stuName = value;
    }

    @Override
    public void realmSet$stuPhoto(String value) {
        this.stuPhoto = value;
    }

    @Override
    public void realmSet$classID(String value) {
        this.classID = value;
    }

    /**
     * Replaces the count outright. There is no increment method, so a caller adding to it must
     * read realmGet$count first and write the sum back.
     */
    @Override
    public void realmSet$count(int value) {
        this.count = value;
    }
}
