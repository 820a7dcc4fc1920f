/*
 * Generic data-access base for one Realm model type T, whose configuration comes from the subclass
 * through getRealmConfig. Most operations come in two forms: one takes a Realm the caller already
 * holds, so several steps can share one caller-managed transaction, and one obtains its own Realm,
 * delegates, and closes it in finally. Filters are SelectionArgs varargs that querySelections
 * applies one by one to the same RealmQuery; an optional SortArgs orders list results. The
 * self-managing forms catch every Throwable and print it, then report false, null or 0, or nothing
 * for insertOrReplace.
 */
package com.qihoo.lianxian.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmDbHelper<T extends RealmObject> {

    // ==========================================================================================
    // insertOrReplace
    // ==========================================================================================
    public void insertOrReplace(final T obj) {
        // A null object is ignored. Otherwise the write runs through the Realm overload inside a
        // Realm.Transaction, and a failure is only printed, so the caller cannot tell whether it
        // worked.
        if (null == obj) {
            return;
        }

        // The realm is declared outside the try so finally can close it even when the transaction
        // throws; it stays null if obtaining it fails.
        Realm realm = null;
        try {
            realm = Realm.b(getRealmConfig());
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    insertOrReplace(realm, obj);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Starts no transaction of its own, so the caller must already be writing on realm, as the
     * transaction above and SaveChannelList arrange.
     */
    public void insertOrReplace(Realm realm, T obj) {
        realm.c(obj);
    }

    // ==========================================================================================
    // delete
    // ==========================================================================================
    public boolean delete(final T obj) {
        // Returns false for null without opening anything, true once the transaction completes,
        // and false if anything in it threw.
        if (null == obj) {
            return false;
        }

        Realm realm = null;
        try {
            realm = Realm.b(getRealmConfig());
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    delete(realm, obj);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return true;
    }

    /**
     * Like the other write overloads that take a Realm, this must run inside a write transaction
     * on realm.
     */
    public void delete(Realm realm, T obj) {
        // realm.b gives realm's own row of obj's primary key, so a detached copy is deleted too.
        realm.b(obj).deleteFromRealm();
    }

    /**
     * Only String, Boolean, Integer and Long values add a condition; any other type, null
     * included, is skipped, so that argument does not narrow the query.
     */
    private void equalTo(RealmQuery query, String filed, Object value) {
        if (value instanceof String) {
            query.a(filed, (String) value);
        } else if (value instanceof Boolean) {
            query.a(filed, (Boolean) value);
        } else if (value instanceof Integer) {
            query.a(filed, (Integer) value);
        } else if (value instanceof Long) {
            query.a(filed, (Long) value);
        }
    }

    /**
     * Only Long and Integer values add a condition; for example, a String value with LESSTHAN adds
     * nothing.
     */
    private void lessThan(RealmQuery query, String filed, Object value) {
        if (value instanceof Long) {
            query.b(filed, (long)value);
        } else if(value instanceof Integer) {
            query.b(filed, (int)value);
        }
    }

    /**
     * Mirrors lessThan, with the same two accepted types.
     */
    private void greaterThan(RealmQuery query, String filed, Object value) {
        if (value instanceof Long) {
            query.a(filed, (long)value);
        } else if(value instanceof Integer) {
            query.a(filed, (int)value);
        }
    }

    /**
     * Empty varargs leave the query unfiltered, so it matches every stored T. A null type throws
     * NullPointerException, because equals is called on it.
     */
    private void querySelections(RealmQuery query, SelectionArgs... args) {
        for (SelectionArgs arg : args) {
            if (arg.type.equals(SelectionType.EQUALTO)) {
                equalTo(query, arg.filedName, arg.filedValue);
            } else if (arg.type.equals(SelectionType.LESSTHAN)) {
                lessThan(query, arg.filedName, arg.filedValue);
            } else if (arg.type.equals(SelectionType.GREATERTHAN)) {
                greaterThan(query, arg.filedName, arg.filedValue);
            } else if (arg.type.equals(SelectionType.ISNULL)) {
                // ISNULL reads only the field name and ignores filedValue.
                query.a(arg.filedName);
            }
        }
    }

    // ==========================================================================================
    // query all objs
    // ==========================================================================================
    public List<T> queryAllBySelection(Realm realm,Class<T> classz, SortArgs sortArgs, SelectionArgs... args) {
        // A null realm yields an empty list, not null; the results are copied one by one into a
        // plain ArrayList.
        List<T> list = new ArrayList<>();

        if (null == realm) {
            return list;
        }

            // selection
            RealmQuery<T> query = realm.a(classz);
            querySelections(query, args);

            RealmResults<T> results = null;

            // With no sortArgs the list keeps the query's own order; otherwise it is ordered by
            // that single field.
            if (null == sortArgs) {
                results = query.b();
            } else {
                results = query.a(sortArgs.filedName, sortArgs.sort);
            }

            for (T result : results) {
                list.add(result);
            }
        return list;
    }

    /**
     * Returns null, not an empty list, if anything throws. The list is passed through realm.a
     * before the realm is closed in finally.
     */
    public List<T> queryAllBySelection(Class<T> classz, SortArgs sortArgs, SelectionArgs... args) {
        Realm realm = null;
        List<T> list = null;
        try {
            realm = Realm.b(getRealmConfig());
            list = realm.a(queryAllBySelection(realm, classz, sortArgs, args));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return list;
    }

    // ==========================================================================================
    // query an obj by selection
    // ==========================================================================================
    public T queryBySelection(Realm realm, Class<T> classz, SelectionArgs... args) {
        // Unlike the list variant there is no null check on realm. A null query result is returned
        // as null, and a found object is passed through realm.d first.
        RealmQuery<T> query = realm.a(classz);
        querySelections(query, args);

        T obj = query.c();

        return (null == obj) ? null : (T) realm.d(obj);
    }

    /**
     * Null means either that nothing matched or that an exception was caught.
     */
    public T queryBySelection(Class<T> classz, SelectionArgs... args) {
        Realm realm = null;
        T t = null;
        try {
            realm = Realm.b(getRealmConfig());
            t = queryBySelection(realm, classz, args);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return t;
    }

    // ==========================================================================================
    // delete by selection
    // ==========================================================================================
    public boolean deleteBySelection(Class<T> classz, SelectionArgs... args) {
        Realm realm = null;
        // Only a thrown exception makes this false. The inner overload's false for zero matches is
        // dropped inside execute, so no matching rows still returns true.
        boolean isSuccess = true;

        try {
            realm = Realm.b(getRealmConfig());
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    deleteBySelection(realm, classz, args);
                }
            });
        } catch (Throwable e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return isSuccess;
    }

    /**
     * Caller must hold the write transaction. Returns false when nothing matches, true after
     * removing the whole matched set.
     */
    public boolean deleteBySelection(Realm realm, Class<T> classz, SelectionArgs... args) {
        RealmQuery<T> query = realm.a(classz);
        querySelections(query, args);

        RealmResults<T> results = query.b();
        if (results.size() == 0) {
            return false;
        }

        results.c();
        return true;
    }

    // ==========================================================================================
    // count the records of the selection
    // ==========================================================================================
    public long count(Class<T> classz, SelectionArgs... args) {
        // Counts outside any transaction on its own Realm; 0 means either no matches or a caught
        // error.
        Realm realm = null;
        long count = 0;

        try {
            realm = Realm.b(getRealmConfig());
            RealmQuery<T> query = realm.a(classz);
            querySelections(query, args);

            count = query.a();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return count;
    }

    // ==========================================================================================
    // delete all
    // ==========================================================================================
    public boolean deleteAll(final Class<T> classz) {
        // An empty table returns early inside execute, and the method still reports true.
        Realm realm = null;

        try {
            realm = Realm.b(getRealmConfig());
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<T> results = realm.a(classz).b();
                    if (results.size() == 0) {
                        return;
                    }

                    results.c();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

        return true;
    }

    protected abstract RealmConfiguration getRealmConfig();

    /**
     * A single sort field and its direction; the one-argument constructor defaults to ascending.
     */
    public static class SortArgs {
        String filedName;
        Sort sort;

        public SortArgs(String filedName, Sort sort) {
            this.filedName = filedName;
            this.sort = sort;
        }

        public SortArgs(String filedName) {
            this(filedName, Sort.ASCENDING);
        }
    }

    /**
     * querySelections compares the enum constants themselves; the int from getValue plays no part
     * in it.
     */
    public static enum SelectionType {
        LESSTHAN(0), EQUALTO(1), GREATERTHAN(2), ISNULL(3);
        private final int value;
        private SelectionType(int v) {
            this.value = v;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * The fields are package-private and read directly by querySelections. The runtime type of
     * filedValue picks the comparison overload, for example 5L with LESSTHAN takes the long
     * branch.
     */
    public static class SelectionArgs {
        String filedName;
        Object filedValue;
        SelectionType type;

        public SelectionArgs(SelectionType type, String filedName, Object filedValue) {
            this.filedName = filedName;
            this.type = type;
            this.filedValue = filedValue;
        }
    }
}
