package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm Java's RealmQuery (not loadable here): conditions on field values, read by
 * field name from the stored objects, all of which must hold.
 */
public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> lessThan(String fieldName, final long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    private List<E> matching() {
        List<E> result = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject object : realm.store.list(clazz.getSimpleName())) {
                boolean all = true;
                for (int i = 0; i < conditions.size() && all; i++) {
                    all = conditions.get(i).matches(Realm.fieldValue(object, fields.get(i)));
                }
                if (all) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matching());
    }

    public RealmResults<E> findAllSorted(final String fieldName, final Sort sort) {
        List<E> list = matching();
        Collections.sort(list, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.fieldValue(a, fieldName);
                Comparable y = (Comparable) Realm.fieldValue(b, fieldName);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sort == Sort.ASCENDING ? order : -order;
            }
        });
        return new RealmResults<>(realm, list);
    }

    public E findFirst() {
        List<E> list = matching();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return matching().size();
    }
}
