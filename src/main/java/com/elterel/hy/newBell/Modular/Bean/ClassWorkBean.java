package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted class post with its likes and comments held inline as Realm lists.
 */
public class ClassWorkBean extends RealmObject{
    public String  serID ;
    public String modularType ;
    public String classID ;
    public String schID ;
    public String userID ;
    public String userName ;
    public String userPhoto ;
    public String title ;
    public Date date ;
    public String content ;
    public String url ;
    public int sendStatus ;
    public Boolean isHistory ;
    /**
     * Lists may be null on unmanaged instances; check before iterating.
     */
    public RealmList<ClassWorkPraiseBean> praiseBeens ;
    public RealmList<ClassWorkCommentBean> commentBeens ;
}
