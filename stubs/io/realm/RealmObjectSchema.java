package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm Java's RealmObjectSchema (not loadable here): the fields of one class and
 * which one is its primary key.
 */
public class RealmObjectSchema {
    private final RealmSchema schema;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    /** A change applied to each stored object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public RealmObjectSchema transform(Function function) {
        if (schema.store != null) {
            for (RealmObject object : new ArrayList<>(schema.store.list(className))) {
                function.apply(new DynamicRealmObject(object));
            }
        }
        return this;
    }
}
