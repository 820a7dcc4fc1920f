/*
 * Static helpers that store and read news items in a Realm database, converting between
 * NewsItemModel and the stored NewsItemDbModel through NewsItemModel.Model2DbModel and
 * NewsItemModel.DbModel2Model. Each method opens its own Realm instance, does one unit of work and
 * closes it, so no Realm is held between calls. Failures are caught as Throwable, printed, and
 * turned into a null, false or do-nothing result instead of being thrown. SaveChannelList rewrites
 * a channel's rows and then trims whole uuid_flag groups, while the hot-channel pair clears a
 * channel before writing its single item.
 */
package com.qihoo.lianxian.db;

import android.text.TextUtils;

import com.qihoo.lianxian.model.NewsItemModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class NewsItemDbHelper {
    /**
     * Trim threshold for SaveChannelList: trimming repeats while a channel holds this many rows or
     * more, so it stops once the channel is at 29 rows or fewer.
     */
    private static final int MAX_COUNT_CHANNEL_NEWS = 30;

    /**
     * A null model, or one whose conversion yields null, writes nothing. The write runs inside a
     * Transaction callback, and the finally block closes the Realm whether or not the write fails.
     */
    public static void InsertOrReplace(final NewsItemModel model) {
        if (model != null) {
            Realm realm = null;
            try {
                // Conversion happens before the Realm is opened, so the early return below leaves
                // no Realm to close.
                final NewsItemDbModel newDbModel = NewsItemModel.Model2DbModel(model);
                if (newDbModel == null) {
                    return;
                }
                realm = Realm.n();
                realm.a(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.b(newDbModel);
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
    }

    /**
     * Returns null when nid is empty, when nothing matches, or when any step throws; a non-empty
     * channel narrows the lookup to that channel.
     */
    public static NewsItemModel QueryByNid(String nid, String channal) {
        try {
            NewsItemDbModel db = QueryByNidForDbModel(nid, channal);
            if (db != null) {
                return NewsItemModel.DbModel2Model(db);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when at least one row with the converted model's _id was found and passed
     * to the delete callback. Returns false for a null conversion, for no match, or on an error.
     */
    public static boolean Delete(NewsItemModel model) {
        try {
            NewsItemDbModel target = NewsItemModel.Model2DbModel(model);
            if (target != null) {
                Realm realm = Realm.n();
                // The results are final so that the Transaction callback below can reach them.
                final RealmResults<NewsItemDbModel> dbmodels = realm.a(NewsItemDbModel.class).a("_id", target.get_id()).b();
                if (dbmodels.size() != 0) {
                    realm.a(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            dbmodels.c();
                        }
                    });
                    realm.close();
                    return true;
                }
                realm.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for an empty channel name or on an error, and an empty list when no row
     * matches. Rows are compared on "time" against the current clock and arrive sorted on "time"
     * in DESCENDING order, which keeps that order in the returned list.
     */
    public static List<NewsItemModel> QueryByChannel(String channal) {
        try {
            if (TextUtils.isEmpty(channal)) {
                return null;
            }
            long time = System.currentTimeMillis();
            Realm realm = Realm.n();
            RealmResults<NewsItemDbModel> dbModels = realm.a(NewsItemDbModel.class)
                    .a("channel", channal)
                    .b("time", time)
                    .a("time", Sort.DESCENDING);
            // Every row is converted to a plain model before the close below, because Realm
            // results can no longer be read once their Realm is closed.
            List<NewsItemModel> newsItemModels = new ArrayList<>();
            for (NewsItemDbModel dbModel : dbModels) {
                newsItemModels.add(NewsItemModel.DbModel2Model(dbModel));
            }
            realm.close();
            return newsItemModels;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty list returns before any Realm is opened. The success path ends with
     * realm.c(), while the catch path calls realm.d() instead, and the finally block closes the
     * Realm in both cases.
     */
    public static void SaveChannelList(String channal, List<NewsItemModel> newsItemModels) {
        if (newsItemModels == null || newsItemModels.size() == 0) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.n();
            realm.b();// 开启事务

            long nowTime = System.currentTimeMillis();

            // 先删除该频道下按当前时间筛选出的记录
            realm.a(NewsItemDbModel.class)
                    .a("channel", channal)
                    .a("time", nowTime)
                    .b()
                    .c();

            // 保存的现在的给到的
            List<NewsItemDbModel> models = new ArrayList<>();
            for (NewsItemModel model : newsItemModels) {
                models.add(NewsItemModel.Model2DbModel(model));
            }
            for (NewsItemDbModel model : models) {
                realm.b(model);
            }

            // 超过最大量的数据就抛弃
            long count = realm.a(NewsItemDbModel.class)
                    .a("channel", channal)
                    .a();
            // For example, with 40 rows in the channel, the leading run of rows in "time" order
            // that share one uuid_flag is removed, the rows are counted again, and this repeats
            // until fewer than 30 remain.
            while (count >= MAX_COUNT_CHANNEL_NEWS) {
                // 删除排在最前、uuid_flag 相同的一组
                RealmResults<NewsItemDbModel> pagerCoreModels = realm.a(NewsItemDbModel.class)
                        .a("channel", channal)
                        .b("time");

                // Stops the loop when the ordered query returns no rows.
                if (pagerCoreModels.size() == 0)
                    break;
                List<NewsItemDbModel> delete = new ArrayList<>();
                // An empty flag means no group has been chosen yet. The first row sets the flag,
                // and the scan stops at the first row whose uuid_flag differs. A row with a null
                // or empty flag never fixes the group, so the row after it is also added and
                // supplies the flag.
                String pagerCoreFlag = "";
                for (NewsItemDbModel model : pagerCoreModels) {
                    if (TextUtils.isEmpty(pagerCoreFlag)) {
                        pagerCoreFlag = model.getUuid_flag();
                        delete.add(model);
                    } else {
                        if (!pagerCoreFlag.equals(model.getUuid_flag())) {
                            break;
                        } else {
                            delete.add(model);
                        }
                    }
                }
                // Rows are collected first and deleted afterward, so the results being iterated do
                // not change during the scan.
                for (NewsItemDbModel model : delete) {
                    model.deleteFromRealm();
                }
                // The recount after each group is removed is what lets the loop end.
                count = realm.a(NewsItemDbModel.class)
                        .a("channel", channal)
                        .a();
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
     * Returns the channel's first stored row as a model, or null when the channel has no rows or
     * on an error. The row is converted before the Realm closes.
     */
    public static NewsItemModel getTopNewsInHotChannel(String channal) {
        try {
            Realm realm = Realm.n();
            final RealmResults<NewsItemDbModel> dbModels = realm.a(NewsItemDbModel.class)
                    .a("channel", channal)
                    .b();
            if (dbModels.size() == 0) {
                realm.close();
                return null;
            }
            NewsItemModel model = NewsItemModel.DbModel2Model(dbModels.b());
            realm.close();
            return model;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the channel's rows and writes the given model in the same Transaction, so the channel
     * afterward holds only this item.
     */
    public static void saveTopNewsInHotChannel(String channal, final NewsItemModel model) {
        Realm realm = null;
        try {
            realm = Realm.n();
            final RealmResults<NewsItemDbModel> dbModels = realm.a(NewsItemDbModel.class)
                    .a("channel", channal)
                    .b();
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    dbModels.c();
                    realm.b(NewsItemModel.Model2DbModel(model));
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

    /**
     * Serves QueryByNid. An empty nid returns null without opening a Realm, and an empty channel
     * leaves the lookup on nid alone, so a match can come from any channel.
     */
    private static NewsItemDbModel QueryByNidForDbModel(String nid, String channel) {
        try {
            if (TextUtils.isEmpty(nid))
                return null;
            Realm realm = Realm.n();
            RealmQuery query = realm.a(NewsItemDbModel.class).a("nid", nid);
            if (!TextUtils.isEmpty(channel))
                query.a("channel", channel);
            NewsItemDbModel dbModel = (NewsItemDbModel) query
                    .c();
            if (dbModel == null) {
                realm.close();
                return null;
            }
            // The row is passed through realm.d before the Realm is closed, and the returned
            // object is what the caller receives.
            NewsItemDbModel out = realm.d(dbModel);
            realm.close();
            return out;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
