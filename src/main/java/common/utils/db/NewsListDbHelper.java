package common.utils.db;

import android.text.TextUtils;

import com.google.gson.Gson;

import common.utils.model.RefactorNewsItemModel;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stored news lists, one per channel, read back when a channel opens before the network
 * answers. A refresh of a paged channel replaces its list; a refresh of an unpaged channel puts the
 * new items above the stored ones; a load-more appends. Listeners hear of every item that leaves.
 */
public class NewsListDbHelper extends DbHelper<RefactorNewsItemDbModel> {
    private static final NewsListDbHelper INSTANCE = new NewsListDbHelper();
    private static final List<INewsDataDbChange> listeners = new CopyOnWriteArrayList<>();

    public static NewsListDbHelper getInstance() {
        return INSTANCE;
    }

    public static void register(INewsDataDbChange listener) {
        listeners.add(listener);
    }

    public synchronized void saveNewsList(List<RefactorNewsItemModel> models, String channel, boolean loadMore, boolean paging) {
        if (models == null || models.isEmpty()) {
            return;
        }
        List<RefactorNewsItemDbModel> stored = channelRows(channel);
        long index;
        if (loadMore) {
            index = stored.isEmpty() ? 0 : stored.get(stored.size() - 1).getIndex() + 1;
        } else if (paging) {
            for (RefactorNewsItemDbModel row : stored) {
                removeRow(row);
            }
            index = 0;
        } else {
            index = (stored.isEmpty() ? 0 : stored.get(0).getIndex()) - models.size();
        }
        for (RefactorNewsItemModel model : models) {
            RefactorNewsItemDbModel row = toRow(model, channel);
            if (row != null) {
                row.setIndex(index++);
                insertOrUpdate(row);
            }
        }
    }

    public synchronized List<RefactorNewsItemModel> getNewsList(int offset, int count, String channel) {
        List<RefactorNewsItemModel> list = new ArrayList<>();
        List<RefactorNewsItemDbModel> rows = channelRows(channel);
        for (int i = offset; i < rows.size() && list.size() < count; i++) {
            RefactorNewsItemModel model = toModel(rows.get(i));
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }

    public RefactorNewsItemModel queryByGid(String gid) {
        DbQueryParams params = new DbQueryParams(RefactorNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "gid", gid));
        return toModel(queryFirst(params));
    }

    /**
     * Writes the item's new state into every stored row of its gid.
     */
    public synchronized void update(RefactorNewsItemModel model) {
        if (model == null) {
            return;
        }
        for (RefactorNewsItemDbModel row : gidRows(model.getGid())) {
            row.setExtraJson(new Gson().toJson(model));
            insertOrUpdate(row);
        }
    }

    public synchronized void delete(RefactorNewsItemModel model) {
        if (model == null) {
            return;
        }
        for (RefactorNewsItemDbModel row : gidRows(model.getGid())) {
            removeRow(row);
        }
    }

    public synchronized void clearStickNews(RefactorNewsItemModel model) {
        if (model == null) {
            return;
        }
        for (RefactorNewsItemDbModel row : gidRows(model.getGid())) {
            row.setIsStick(0);
            insertOrUpdate(row);
        }
    }

    private List<RefactorNewsItemDbModel> channelRows(String channel) {
        DbQueryParams params = new DbQueryParams(RefactorNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "channel", channel));
        params.sortArgs = new DbQueryParams.SortArgs("index", Sort.ASCENDING);
        return queryAll(params);
    }

    private List<RefactorNewsItemDbModel> gidRows(String gid) {
        DbQueryParams params = new DbQueryParams(RefactorNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "gid", gid));
        return queryAll(params);
    }

    private void removeRow(RefactorNewsItemDbModel row) {
        DbQueryParams params = new DbQueryParams(RefactorNewsItemDbModel.class);
        params.appendSelection(new DbQueryParams.SelectionArgs(DbQueryParams.SelectionType.EQUAL, "id", row.getId()));
        deleteAll(params);
        for (INewsDataDbChange listener : listeners) {
            listener.deleteNewsData(row.getGid());
        }
    }

    private static RefactorNewsItemDbModel toRow(RefactorNewsItemModel model, String channel) {
        if (model == null || TextUtils.isEmpty(model.getGid())) {
            return null;
        }
        RefactorNewsItemDbModel row = new RefactorNewsItemDbModel();
        row.setId(model.getGid() + (TextUtils.isEmpty(channel) ? "" : channel));
        row.setGid(model.getGid());
        row.setChannel(channel);
        row.setIsStick(model.getData() != null ? model.getData().getIs_stick() : 0);
        row.setParentGid(model.getParentGid());
        row.setTime(model.getTime());
        row.setExtraJson(new Gson().toJson(model));
        return row;
    }

    private static RefactorNewsItemModel toModel(RefactorNewsItemDbModel row) {
        if (row == null || TextUtils.isEmpty(row.getExtraJson())) {
            return null;
        }
        return new Gson().fromJson(row.getExtraJson(), RefactorNewsItemModel.class);
    }
}
