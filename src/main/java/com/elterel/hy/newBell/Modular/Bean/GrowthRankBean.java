package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmObject;

/**
 * Realm-persisted per-student count, kept per modeType and class.
 */
public class GrowthRankBean extends RealmObject{
    public String schID ;
    public String classID ;
    public String stuID ;
    public String stuName ;
    public String stuPhoto ;
    public int modeType ;
    public int count ;
}
