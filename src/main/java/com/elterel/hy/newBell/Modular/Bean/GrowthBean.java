package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted growth-record entry; isShare and isHistory are boxed, so either may be null.
 */
public class GrowthBean extends RealmObject {
    public String serID ;
    public String type;
    public String userID ;
    public String userName ;
    public String url ;
    public String title ;
    public Date date ;
    public String content ;
    public Boolean isShare ;
    public Boolean isHistory ;
    public String schID ;
    public int sendStatus ;
}
