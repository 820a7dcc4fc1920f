/*
 * Static facade for stored news items that converts between RefactorNewsItemModel and
 * RefactorNewsItemDbModel on every call and shares one RealmDbHelper instance bound to
 * RealmConfig.sNewsRealmConfig. Single-item calls and channel reads use the helper's self-managing
 * overloads. SaveChannelList instead holds one Realm for the whole save: it removes channel items
 * stamped later than now, writes the new items followed by their nested children, then deletes the
 * oldest same-uuid groups until the channel count drops below the limit.
 */
package com.qihoo.lianxian.db;

import android.text.TextUtils;

import com.qihoo.lianxian.model.RefactorNewsItemModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RefactorNewsItemDbHelper extends RealmDbHelper<RefactorNewsItemDbModel> {
    /**
     * The trim loop runs while the channel count is at least this value. Example: with 32 items,
     * deleting an oldest group of 4 leaves 28 and ends the loop.
     */
    private static final int MAX_COUNT_CHANNEL_NEWS = 30;
    /**
     * Eager single instance shared by every static method.
     */
    private static RefactorNewsItemDbHelper sHelper = new RefactorNewsItemDbHelper();

    public static void InsertOrReplace(RefactorNewsItemModel model) {
        RefactorNewsItemDbModel dbModel = RefactorNewsItemDbModel
                .Model2DbModel(model);
        // A null conversion result is skipped without writing.
        if (dbModel != null) {
            sHelper.insertOrReplace(dbModel);
        }
    }

    public static boolean Delete(RefactorNewsItemModel model) {
        RefactorNewsItemDbModel dbModel = RefactorNewsItemDbModel
                .Model2DbModel(model);
        // Deletes by id through a selection rather than by object, so false means either a null
        // conversion or no stored row with that id.
        if (dbModel != null) {
            return sHelper
                    .deleteBySelection(
                            RefactorNewsItemDbModel.class,
                            new RealmDbHelper.SelectionArgs(
                                    RealmDbHelper.SelectionType.EQUALTO, "id",
                                    dbModel.getId()));
        }
        return false;
    }

    /**
     * Both gid and channel must match. Null from no match or an error goes straight to
     * DbModel2Model.
     */
    public static RefactorNewsItemModel QueryByGid(String gid, String channel) {
        RefactorNewsItemDbModel model = sHelper
                .queryBySelection(
                        RefactorNewsItemDbModel.class,
                        new RealmDbHelper.SelectionArgs(
                                RealmDbHelper.SelectionType.EQUALTO, "gid", gid),
                        new RealmDbHelper.SelectionArgs(
                                RealmDbHelper.SelectionType.EQUALTO, "channel",
                                channel));

        return RefactorNewsItemDbModel.DbModel2Model(model);
    }

    public static List<RefactorNewsItemModel> QueryByChannel(String channel) {
        List<RefactorNewsItemDbModel> list = sHelper
                .queryAllBySelection(
                        RefactorNewsItemDbModel.class,
                        new RealmDbHelper.SortArgs("time", Sort.DESCENDING),
                        new RealmDbHelper.SelectionArgs(
                                RealmDbHelper.SelectionType.EQUALTO, "channel",
                                channel),
                        new RealmDbHelper.SelectionArgs(
                                RealmDbHelper.SelectionType.LESSTHAN, "time",
                                System.currentTimeMillis()),
                        new RealmDbHelper.SelectionArgs(
                                RealmDbHelper.SelectionType.ISNULL,
                                "parentGid", null));

        // Never null: a null from the helper on error becomes an empty list. The query keeps only
        // items whose parentGid is null, so children saved with a parent gid are left out, and it
        // returns items stamped before now, newest first.
        List<RefactorNewsItemModel> listModel = new ArrayList<RefactorNewsItemModel>();
        if (list != null) {
            for (RefactorNewsItemDbModel dbModel : list) {
                listModel.add(RefactorNewsItemDbModel.DbModel2Model(dbModel));
            }
        }
        return listModel;
    }

    public static void SaveChannelList(String channel,
                                       List<RefactorNewsItemModel> list) {
        // A null or empty list returns before any stored data is touched.
        if (list == null || list.size() == 0) {
            return;
        }

        Realm realm = null;
        try {
            realm = Realm.b(RealmConfig.sNewsRealmConfig);
            // The helper overloads that take this realm keep the delete, inserts and group deletes
            // on one instance, while count() opens its own Realm through getRealmConfig.
            realm.b();

            // 删除频道中时间晚于当前的新闻
            sHelper.deleteBySelection(realm, RefactorNewsItemDbModel.class,
                    new RealmDbHelper.SelectionArgs(SelectionType.EQUALTO,
                            "channel",
                            channel), new RealmDbHelper.SelectionArgs(
                            SelectionType.GREATERTHAN,
                            "time",
                            System.currentTimeMillis()));

            // 添加新的新闻
            List<RefactorNewsItemDbModel> data = new ArrayList<RefactorNewsItemDbModel>();
            // Each parent is followed by its children, which getChildList has already stamped with
            // the parent's uuid, channel, time and gid.
            for (RefactorNewsItemModel model : list) {
                data.add(RefactorNewsItemDbModel.Model2DbModel(model));
                List<RefactorNewsItemModel> children = getChildList(model);
                if(children != null){
                    for(RefactorNewsItemModel itemModel : children){
                        data.add(RefactorNewsItemDbModel.Model2DbModel(itemModel));
                    }
                }
            }

            for (RefactorNewsItemDbModel dbModel : data) {
                sHelper.insertOrReplace(realm, dbModel);
            }

            // 清理旧数据
            long channelNewsCount = sHelper.count(
                    RefactorNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "channel", channel));
            // Each pass reloads the channel sorted by ascending time and removes the leading run
            // of items that share the first item's uuid, then counts again.
            while (channelNewsCount >= MAX_COUNT_CHANNEL_NEWS) {
                List<RefactorNewsItemDbModel> listNewsItem = sHelper
                        .queryAllBySelection(realm,
                                RefactorNewsItemDbModel.class,
                                new SortArgs("time"), new SelectionArgs(SelectionType.EQUALTO, "channel", channel));
                // An empty result ends the loop even if the count is still at the limit, so the
                // loop cannot spin forever.
                if (listNewsItem.size() == 0) {
                    break;
                }

                // 待删除一组新闻（uuid相同）
                String delUuid = "";
                List<RefactorNewsItemDbModel> sameUuidNews = new ArrayList<RefactorNewsItemDbModel>();
                for (RefactorNewsItemDbModel news : listNewsItem) {
                    if (TextUtils.isEmpty(delUuid)) {
                        delUuid = news.getUuid();
                        sameUuidNews.add(news);
                        continue;
                    }

                    if (delUuid.equals(news.getUuid())) {
                        sameUuidNews.add(news);
                        continue;
                    }

                    break;
                }

                // These deletes use realm, so they belong to the same pending transaction as the
                // inserts.
                for (RefactorNewsItemDbModel news : sameUuidNews) {
                    sHelper.delete(realm, news);
                }

                channelNewsCount = sHelper
                        .count(RefactorNewsItemDbModel.class, new SelectionArgs(SelectionType.EQUALTO, "channel", channel));
            }

            realm.c();
        } catch (Throwable e) {
            if (null != realm) {
                realm.d();
            }
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Mutates the nested items in place and returns the parent's own list, or null when there are
     * no nested news; a null parentModel would throw.
     */
    private static List<RefactorNewsItemModel> getChildList(RefactorNewsItemModel parentModel) {
        List<RefactorNewsItemModel> childList = null;
        if (parentModel.getData() != null
                && parentModel.getData().getNews() != null && parentModel.getData().getNews().size() > 0) {
            childList = parentModel.getData().getNews();
            for (RefactorNewsItemModel item : childList) {
                item.setUuid(parentModel.getUuid());
                item.setChannel(parentModel.getChannel());
                item.setTime(parentModel.getTime());
                item.setParentGid(parentModel.getGid());
            }
        }
        return childList;
    }

    /**
     * The same configuration SaveChannelList uses directly, so the helper calls and that method
     * reach the same database.
     */
    @Override
    protected RealmConfiguration getRealmConfig() {
        return RealmConfig.sNewsRealmConfig;
    }
}
