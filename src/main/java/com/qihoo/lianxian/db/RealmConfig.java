/*
 * Builds the two Realm configurations the helpers use, one for news rows and one for read items,
 * each with its own version number and migration. config must be called with a Context before any
 * helper touches sNewsRealmConfig or sReadRealmConfig, because both fields stay null until it
 * runs. Each migration moves oldVersion forward one step at a time, so a database at an older
 * version passes through every later step in order.
 */
package com.qihoo.lianxian.db;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmConfig {
    /**
     * Assigned only inside config; both fields are null before that call.
     */
    public static RealmConfiguration sNewsRealmConfig;
    public static RealmConfiguration sReadRealmConfig;

    public static void config(Context ctx) {
        Realm.a(ctx);
        sNewsRealmConfig = new RealmConfiguration.Builder()
                .a("RefactorNewsItemDbModel")
                .a(3L)
                .a(new NewsMigration())
                .a();

        sReadRealmConfig = new RealmConfiguration.Builder()
                .a("ReadNewsItemDbModel")
                .a(0L)
                .a(new ReadNewsMigration())
                .a();
    }

    static class NewsMigration implements RealmMigration {
        private NewsMigration() {}

        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.m();
            // Migrate to version 1: create the class with a primary key
            if (oldVersion == 0) {
                // The version 0 step creates the class with id as the primary key and gid marked
                // required.
                schema.b("RefactorNewsItemDbModel")
                        .a("id", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY})
                        .a("gid", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED})
                        .a("channel", String.class)
                        .a("uuid", String.class)
                        .a("time", Long.class)
                        .a("news_stick", String.class)
                        .a("extraJson", String.class);
                oldVersion++;
            }

            if (oldVersion == 1) {
                // The version 1 step adds isStick and sets it to 0 on every existing object
                // through the Function; the chain's last call names news_stick.
                schema.a("RefactorNewsItemDbModel")
                        .a("isStick", Integer.class)
                        .a(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.a("isStick", new Integer(0));
                            }
                        })
                        .a("news_stick");
                oldVersion++;
            }
            if (oldVersion == 2) {
                // The version 2 step adds parentGid and sets it to null on every existing object.
                schema.a("RefactorNewsItemDbModel")
                        .a("parentGid", String.class)
                        .a(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.a("parentGid", (Object) null);
                            }
                        });
                oldVersion++;
            }
        }
    }

    private static class ReadNewsMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.m();

            // Migrate to version 1: create the class with a primary key
            if (oldVersion == 0) {
                schema.b("ReadNewsItemDbModel")
                        .a("gid", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("readTime", Long.class)
                        .a("type", Integer.class)
                        .a("extraJson", String.class);
                oldVersion++;
            }
        }
    }
}
