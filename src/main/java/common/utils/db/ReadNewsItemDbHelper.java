/*
 * Static facade over the read-history table: news models are converted to ReadNewsItemDbModel
 * rows, stored, queried by gid or type, and deleted through one shared DbHelper instance. Every
 * call builds a DbQueryParams with an optional equality selection, sort and limit, then hands it
 * to that instance.
 */
package common.utils.db;

import common.utils.model.RefactorNewsItemModel;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ReadNewsItemDbHelper extends DbHelper<ReadNewsItemDbModel> {

    /**
     * Per-type row cap; once a type exceeds it, InsertOrReplace trims that type's oldest rows.
     */
    private final static int MAX_TYPE_COUNT = 1000;

    private static ReadNewsItemDbHelper sHelper = new ReadNewsItemDbHelper();

    /**
     * Models without a gid are skipped, since Model2DbModel returns null for them. After the
     * write, if the type holds, say, 1005 rows, the 100 rows with the smallest readTime are
     * deleted, leaving 905; the count is checked once per insert.
     */
    public static void InsertOrReplace(RefactorNewsItemModel model) {
        ReadNewsItemDbModel db = ReadNewsItemDbModel.Model2DbModel(model);
        if (db != null) {
            sHelper.insertOrUpdate(db);
            DbQueryParams params = new DbQueryParams(ReadNewsItemDbModel.class);
            params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "type", model.getType()));
            long count = sHelper.count(params);
            if (count > MAX_TYPE_COUNT) {
                // Reuses the type selection built above, so the trim only touches rows of this
                // model's type.
                params.sortArgs = new DbQueryParams.SortArgs("readTime", Sort.ASCENDING);
                params.limit = 100;
                //删除
                sHelper.deleteAll(params);
            }
        }
    }

    /**
     * Returns null when no row has this gid, and also when the stored row has an empty extraJson.
     */
    public static RefactorNewsItemModel QueryByGid(String gid) {
        DbQueryParams dbQueryParams = new DbQueryParams(ReadNewsItemDbModel.class);
        dbQueryParams.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "gid", gid));
        ReadNewsItemDbModel readNewsItemDbModel = sHelper.queryFirst(dbQueryParams);
        return readNewsItemDbModel == null ? null : ReadNewsItemDbModel.DbModel2Model(readNewsItemDbModel);
    }

    /**
     * Returns true whether or not any row matched.
     */
    public static boolean Delete(RefactorNewsItemModel model) {
        DbQueryParams params = new DbQueryParams(ReadNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "gid", model.getGid()));
        sHelper.deleteAll(params);
        return true;
    }

    /**
     * Newest first by readTime; a row with an empty extraJson adds a null entry to the list.
     */
    public static List<RefactorNewsItemModel> QueryAllByType(int type) {
        DbQueryParams params = new DbQueryParams(ReadNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "type", type));
        params.sortArgs = new DbQueryParams.SortArgs("readTime", Sort.DESCENDING);
        List<ReadNewsItemDbModel> dbModels = sHelper.queryAll(params);
        List<RefactorNewsItemModel> result = new ArrayList<>();
        if (dbModels != null) {
            for (ReadNewsItemDbModel dbModel : dbModels) {
                result.add(ReadNewsItemDbModel.DbModel2Model(dbModel));
            }
        }
        return result;
    }

    public static boolean DeleteByType(int type) {
        DbQueryParams params = new DbQueryParams(ReadNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "type", type));
        sHelper.deleteAll(params);
        return true;
    }

    /**
     * No selection is appended, so this clears every ReadNewsItemDbModel row.
     */
    public static boolean Delete() {
        DbQueryParams params = new DbQueryParams(ReadNewsItemDbModel.class);
        sHelper.deleteAll(params);
        return true;
    }
}
