package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java's Realm (io.realm; its native core can't load here): a small working
 * in-memory database with just the members the app calls. Each configuration name is one store
 * that lives as long as the process. Objects are kept per class (Realm's simple class name); a
 * class whose schema names a PRIMARY_KEY field keeps one object per key value (insertOrUpdate
 * replaces it). A new store runs the configuration's migration from version 0 to its schema
 * version, which builds the schema the migration describes (classes, fields, primary keys).
 */
public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /** The objects and schema of one configuration. */
    static final class Store {
        final RealmSchema schema = new RealmSchema();
        final Map<String, List<RealmObject>> objects = new HashMap<>();

        synchronized List<RealmObject> list(String className) {
            List<RealmObject> list = objects.get(className);
            if (list == null) {
                list = new ArrayList<>();
                objects.put(className, list);
            }
            return list;
        }
    }

    /** A unit of work run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    final Store store;
    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static void init(Context context) {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new Store();
            STORES.put(configuration.getRealmFileName(), store);
            if (configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(store), 0, configuration.getSchemaVersion());
            }
        }
        return new Realm(configuration, store);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /**
     * Stores the object; with a primary key, an object of the same key value is replaced.
     */
    public void insertOrUpdate(RealmObject object) {
        String className = object.getClass().getSimpleName();
        synchronized (store) {
            List<RealmObject> list = store.list(className);
            RealmObjectSchema objectSchema = store.schema.get(className);
            String primaryKey = objectSchema == null ? null : objectSchema.getPrimaryKey();
            if (primaryKey != null) {
                Object key = fieldValue(object, primaryKey);
                for (int i = 0; i < list.size(); i++) {
                    if (key != null && key.equals(fieldValue(list.get(i), primaryKey))) {
                        list.set(i, object);
                        object.realm = this;
                        return;
                    }
                }
            }
            list.add(object);
            object.realm = this;
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        insertOrUpdate(object);
        return object;
    }

    /**
     * Unmanaged copies of the objects: each field is copied into a new instance that no store
     * holds, so it stays readable after close and its changes are not stored.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            try {
                @SuppressWarnings("unchecked")
                Class<E> clazz = (Class<E>) object.getClass();
                java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                E copy = constructor.newInstance();
                for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            field.set(copy, field.get(object));
                        }
                    }
                }
                copies.add(copy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return copies;
    }

    void remove(RealmObject object) {
        synchronized (store) {
            store.list(object.getClass().getSimpleName()).remove(object);
        }
    }

    public void close() {
    }

    static Object fieldValue(Object object, String fieldName) {
        Field field = findField(object.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
