package common.utils.db;

import android.content.Context;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.f;
import io.realm.h;
import io.realm.m;
import io.realm.p;
import io.realm.r;

public class RealmConfig {

    /**
     * Null until config runs, and config must run before anything uses this configuration.
     */
    public static p sNewsRealmConfig;

    /**
     * The migration below adds the ChildNewsItem and ReadNewsItemDbModel tables to this same
     * RefactorNewsItemDbModel.realm file.
     */
    public static void config(Context context) {
        m.a(context);
        // The RealmConfiguration is created using the builder pattern.
        // The Realm file is named "RefactorNewsItemDbModel.realm"
        sNewsRealmConfig = new p.a_2()
                .a("RefactorNewsItemDbModel.realm")
                .a(8L)
                .a(new NewsMigration())
                .a()
                .b();
        m.c(sNewsRealmConfig);
    }

    static class NewsMigration implements r
    {
        /**
         * Private, so only RealmConfig creates the migration.
         */
        private NewsMigration() {}

        /**
         * Steps are plain ifs on a running oldVersion, not else-ifs, so a file at version 0 passes
         * through every step in order. A new step goes last, keyed on the next number.
         */
        @Override
        public void migrate(f realm, long oldVersion, long newVersion) {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.m();

            if (oldVersion == 0) {
                schema.b("RefactorNewsItemDbModel")
                        .a("id", String.class, h.PRIMARY_KEY)
                        .a("gid", String.class, h.REQUIRED)
                        .a("channel", String.class)
                        .a("uuid", String.class)
                        .a("time", Long.class)
                        .a("news_stick", String.class)
                        .a("extraJson", String.class);
                // Each step must bump oldVersion, or the following step never runs.
                oldVersion++;
            }

            if (oldVersion == 1) {
                RealmObjectSchema tempSchema = schema.a("RefactorNewsItemDbModel");
                tempSchema.a("isStick", Integer.class).a((obj) -> {
                    obj.a("isStick", new Integer(0));
                }).a("news_stick");
                oldVersion++;
            }

            if (oldVersion == 2) {
                RealmObjectSchema tempSchema = schema.a("RefactorNewsItemDbModel");
                tempSchema.a("parentGid", String.class).a((obj) -> {
                    obj.a("parentGid", (Object) null);
                });
                oldVersion++;
            }

            if (oldVersion == 3) {
                RealmObjectSchema tempSchema = schema.a("RefactorNewsItemDbModel");
                tempSchema.a("zm_json", String.class).a((obj) -> {
                    obj.a("zm_json", (Object) null);
                });
                oldVersion++;
            }

            if (oldVersion == 4) {
                schema.c("RefactorNewsItemDbModel");
                schema.a("RefactorNewsItemDbModel")
                        .a("time")
                        .a("uuid")
                        .a("index", Long.class)
                        .a("readNewsType", String.class);
                oldVersion++;
            }

            if (oldVersion == 5) {
                schema.a("RefactorNewsItemDbModel").a("time", Long.class).a((obj) -> {
                    obj.a("time", new Long(0));
                });
                oldVersion++;
            }

            // Field names and attributes here must stay in step with ChildNewsItem.
            if (oldVersion == 6) {
                schema.b("ChildNewsItem")
                        .a("gid", String.class, h.PRIMARY_KEY)
                        .a("parentGid", String.class, h.REQUIRED);
                oldVersion++;
            }

            // Names here must match ReadNewsItemDbModel's fields gid, readTime, type and
            // extraJson.
            if (oldVersion == 7) {
                 //创建阅读记录
                schema.b("ReadNewsItemDbModel")
                        .a("gid", String.class, h.PRIMARY_KEY)
                        .a("readTime", Long.class)
                        .a("type", Integer.class)
                        .a("extraJson", String.class);
                oldVersion++;
            }
        }
    }
}
