package common.utils.db;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one stored class in the default Realm (RealmConfig). Failures are printed and
 * read as nothing found.
 */
public abstract class DbHelper<T extends RealmObject> {

    public void insertOrUpdate(final T obj) {
        if (obj == null) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.insertOrUpdate(obj));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public T queryFirst(DbQueryParams params) {
        List<T> list = queryAll(params);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryAll(DbQueryParams params) {
        List<T> list = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            list.addAll(realm.copyFromRealm(find(realm, params)));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return list;
    }

    public long count(DbQueryParams params) {
        return queryAll(params).size();
    }

    public void deleteAll(final DbQueryParams params) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                for (T obj : find(r, params)) {
                    obj.deleteFromRealm();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private List<T> find(Realm realm, DbQueryParams params) {
        RealmQuery<T> query = realm.where((Class<T>) params.clazz);
        for (DbQueryParams.SelectionArgs arg : params.selections) {
            switch (arg.type) {
                case EQUAL:
                    query.equalTo(arg.fieldName, arg.fieldValue);
                    break;
                case LESS_THAN:
                    query.lessThan(arg.fieldName, ((Number) arg.fieldValue).longValue());
                    break;
                case GREATER_THAN:
                    query.greaterThan(arg.fieldName, ((Number) arg.fieldValue).longValue());
                    break;
                case IS_NULL:
                    query.isNull(arg.fieldName);
                    break;
            }
        }
        RealmResults<T> results = params.sortArgs == null ? query.findAll()
                : query.findAllSorted(params.sortArgs.fieldName, params.sortArgs.sort);
        List<T> list = new ArrayList<>(results);
        if (params.limit > 0 && list.size() > params.limit) {
            list = list.subList(0, params.limit);
        }
        return list;
    }
}
