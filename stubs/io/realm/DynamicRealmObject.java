package io.realm;

import java.lang.reflect.Field;

/**
 * Stand-in for Realm Java's DynamicRealmObject (not loadable here): a stored object seen by field
 * name during a migration.
 */
public class DynamicRealmObject {
    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public void set(String fieldName, Object value) {
        Field field = Realm.findField(object.getClass(), fieldName);
        if (field != null) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
