/*
 * Sets up the single Realm file shared by the news tables and makes it the default configuration,
 * so config has to run before any default Realm is opened. NewsMigration steps an existing file up
 * one schema version at a time until version 8; each step ends with oldVersion++ so the next if
 * block runs, letting a file at any older version pass through every later step in order.
 */
package common.utils.db;

import android.content.Context;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class RealmConfig {

    /**
     * Assigned by config; null until config has run.
     */
    public static RealmConfiguration sNewsRealmConfig;

    public static void config(Context context) {
        // Realm must be initialised with a context before a configuration is built or opened.
        Realm.init(context);
        // The RealmConfiguration is created using the builder pattern.
        // The Realm file is named "RefactorNewsItemDbModel.realm"
        sNewsRealmConfig = new RealmConfiguration.Builder()
                .name("RefactorNewsItemDbModel.realm")
                .schemaVersion(8L)
                .migration(new NewsMigration())
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(sNewsRealmConfig);
    }

    static class NewsMigration implements RealmMigration
    {
        private NewsMigration() {}

        /**
         * Each block checks the current oldVersion, edits the schema and bumps oldVersion; for
         * example a file at version 5 adds time back, creates ChildNewsItem, then creates
         * ReadNewsItemDbModel, ending at 8, which matches schemaVersion.
         */
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema();

            if (oldVersion == 0) {
                schema.create("RefactorNewsItemDbModel")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("gid", String.class, FieldAttribute.REQUIRED)
                        .addField("channel", String.class)
                        .addField("uuid", String.class)
                        .addField("time", Long.class)
                        .addField("news_stick", String.class)
                        .addField("extraJson", String.class);
                oldVersion++;
            }

            if (oldVersion == 1) {
                RealmObjectSchema tempSchema = schema.get("RefactorNewsItemDbModel");
                // Existing rows get isStick 0 before news_stick is dropped.
                tempSchema.addField("isStick", Integer.class).transform((obj) -> {
                    obj.set("isStick", new Integer(0));
                }).removeField("news_stick");
                oldVersion++;
            }

            if (oldVersion == 2) {
                RealmObjectSchema tempSchema = schema.get("RefactorNewsItemDbModel");
                // parentGid here and zm_json in the next step start as null in every existing row.
                tempSchema.addField("parentGid", String.class).transform((obj) -> {
                    obj.set("parentGid", (Object) null);
                });
                oldVersion++;
            }

            if (oldVersion == 3) {
                RealmObjectSchema tempSchema = schema.get("RefactorNewsItemDbModel");
                tempSchema.addField("zm_json", String.class).transform((obj) -> {
                    obj.set("zm_json", (Object) null);
                });
                oldVersion++;
            }

            if (oldVersion == 4) {
                schema.contains("RefactorNewsItemDbModel");
                schema.get("RefactorNewsItemDbModel")
                        .removeField("time")
                        .removeField("uuid")
                        .addField("index", Long.class)
                        .addField("readNewsType", String.class);
                oldVersion++;
            }

            if (oldVersion == 5) {
                // time returns as a nullable Long column after step 4 removed it, with 0 written
                // into each existing row.
                schema.get("RefactorNewsItemDbModel").addField("time", Long.class).transform((obj) -> {
                    obj.set("time", new Long(0));
                });
                oldVersion++;
            }

            if (oldVersion == 6) {
                schema.create("ChildNewsItem")
                        .addField("gid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("parentGid", String.class, FieldAttribute.REQUIRED);
                oldVersion++;
            }

            if (oldVersion == 7) {
                 //创建阅读记录
                schema.create("ReadNewsItemDbModel")
                        .addField("gid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("readTime", Long.class)
                        .addField("type", Integer.class)
                        .addField("extraJson", String.class);
                oldVersion++;
            }
        }
    }
}
