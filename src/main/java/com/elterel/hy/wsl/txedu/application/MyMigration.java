package com.elterel.hy.wsl.txedu.application;

import com.socks.library.KLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * realm 数据库更新
 */
public class MyMigration implements RealmMigration {

    /**
     * The steps run in order. Each one advances oldVersion, so one call can apply several steps in
     * sequence.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        KLog.e("oldVersion:" + oldVersion);


        // Version 0 needs no schema change and only moves on to step 1.
        if (oldVersion == 0) {
            oldVersion++;
        }
//         新建课程表
        if (oldVersion == 1) {
            // This fails if ClassCourseModel already exists, so it must run only from version 1.
            schema.create("ClassCourseModel")
                    .addField("userName", String.class)
                    .addField("time", String.class)
                    .addField("className", String.class)
                    .addField("classID", String.class)
                    .addField("schID", String.class)
                    .addField("url", String.class);
            oldVersion++;
        }
//         为课程表添加主键
        if (oldVersion == 2) {
            // Existing rows must have unique, non-null classID values, or adding the key fails.
            schema.get("ClassCourseModel")
                    .addPrimaryKey("classID");
            oldVersion++;
        }
        // Version 3 needs no schema change and only moves on to step 4.
        if (oldVersion == 3) {
            oldVersion++;
        }
//       删除主键
        if (oldVersion == 4) {
            // This runs once the version has reached 4, and it removes the primary key
            // from wwMessageModel.
            RealmObjectSchema personSchema = schema.get("wwMessageModel");
            personSchema.removePrimaryKey();
            oldVersion++;
        }
    }
}
