/*
 * Keeps a record of read news items in the separate Realm described by
 * RealmConfig.sReadRealmConfig, with one row per gid carrying a type and a read time. The static
 * methods go through one shared RealmDbHelper instance, sHelper, for counting, querying and
 * deleting. getRealmConfig points that helper at the same configuration. InsertOrReplace also
 * holds each type near MAX_TYPE_COUNT rows by removing one row whenever the count exceeds it.
 */
package com.qihoo.lianxian.db;

import com.qihoo.lianxian.model.RefactorNewsItemModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ReadNewsItemDbHelper extends RealmDbHelper<ReadNewsItemDbModel> {
    /**
     * The single shared helper that every static method uses; it is created when the class loads.
     */
    private static ReadNewsItemDbHelper sHelper = new ReadNewsItemDbHelper();
    private static final int MAX_TYPE_COUNT = 1000;

    /**
     * After the write, if the type holds more than 1000 rows, the first row in "readTime" order is
     * deleted. For example, the insert that brings a type to 1001 rows removes one, leaving 1000.
     * A failure calls realm.d(), and the finally block closes the Realm.
     */
    public static void InsertOrReplace(RefactorNewsItemModel model) {
        Realm realm = null;
        try {
            realm = Realm.b(RealmConfig.sReadRealmConfig);
            realm.b();
            ReadNewsItemDbModel dbModel = ReadNewsItemDbModel.Model2DbModel(model);
            if (dbModel == null)
                return;
            realm.c(dbModel);
            long num = sHelper.count(ReadNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "type", model.getType()));
            if (num > MAX_TYPE_COUNT) {
                List<ReadNewsItemDbModel> deleltes = sHelper.queryAllBySelection(realm, ReadNewsItemDbModel.class, new SortArgs("readTime"), new SelectionArgs(SelectionType.EQUALTO, "type", model.getType()));
                if (deleltes.size() != 0) {
                    sHelper.delete(realm, deleltes.get(0));
                }
            }
            realm.c();
        } catch (Throwable e) {
            if (realm != null)
                realm.d();
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * Returns null when no row has this gid or when the row's extraJson is empty, as DbModel2Model
     * decides.
     */
    public static RefactorNewsItemModel QueryByGid(String gid) {
        ReadNewsItemDbModel dbModel = sHelper.queryBySelection(ReadNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "gid", gid));
        return ReadNewsItemDbModel.DbModel2Model(dbModel);
    }

    /**
     * Returns false for a null model or an empty gid, because Model2DbModel returns null then.
     * Otherwise returns the result of deleting by gid.
     */
    public static boolean Delete(RefactorNewsItemModel model) {
        ReadNewsItemDbModel target = ReadNewsItemDbModel.Model2DbModel(model);
        if (target != null) {
            return sHelper.deleteBySelection(ReadNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "gid", target.getGid()));
        } else {
            return false;
        }
    }

    /**
     * Always returns a list: it is empty when the helper returns null. The order follows the
     * "readTime" SortArgs.
     */
    public static List<RefactorNewsItemModel> QueryAllByType(int type) {
        List<ReadNewsItemDbModel> readNewsItemDbModels = sHelper.queryAllBySelection(ReadNewsItemDbModel.class, new SortArgs("readTime"), new SelectionArgs(SelectionType.EQUALTO, "type", type));
        List<RefactorNewsItemModel> refactorNewsItemModels = new ArrayList<>();
        if (readNewsItemDbModels != null) {
            for (ReadNewsItemDbModel dbModel : readNewsItemDbModels) {
                refactorNewsItemModels.add(ReadNewsItemDbModel.DbModel2Model(dbModel));
            }
        }
        return refactorNewsItemModels;
    }

    /**
     * Removes every read-item row, whatever its type.
     */
    public static boolean clean() {
        return sHelper.deleteAll(ReadNewsItemDbModel.class);
    }

    public static boolean DeleteByType(int type) {
        return sHelper.deleteBySelection(ReadNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "type", type));
    }

    @Override
    protected RealmConfiguration getRealmConfig() {
        return RealmConfig.sReadRealmConfig;
    }
}
