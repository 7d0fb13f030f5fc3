package com.elterel.hy.newBell.Modular.Bean;

import io.realm.RealmObject;

/**
 * Realm-persisted like on a class post, storing display data rather than an ID.
 */
public class ClassWorkPraiseBean extends RealmObject{
    public String userName ;
    public String userPhoto ;
    public String userType ;
}
