package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted comment on a class post; reUser fields describe the replied-to user.
 */
public class ClassWorkCommentBean extends RealmObject{
    public String content ;
    public String preID ;
    public String reUserID ;
    public String reUserName ;
    public String reUserType ;
    public String serID ;
    public int type ;
    public String userID ;
    public String userName ;
    public String userType ;
    public Date date ;
}
