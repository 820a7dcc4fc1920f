/*
 * Serves one news channel's list to the info stream and keeps one instance per channel id in a
 * static map. loadPage concatenates a local branch, which reads the memory cache or the database
 * and tags its result 1, with a second branch built by LoadTypeToPairFunc. Remote fetches update
 * lastKey, the page counter and the refresh time, start detail prefetching and are saved to the
 * database when persistence is on. loadFirstPage reads the next database page, or the next remote
 * page if that is empty. Offsets for database reads and paged requests are derived from the sizes
 * of cachedNews and prefetchedNews.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.transform.ItemListTransformer;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.cache.SavedListDataStore;
import common.utils.db.NewsListDbHelper;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import common.utils.utils.ActivityUtil;

public class NewsListDataSource implements InfoStreamDataSource {

    /**
     * Keyed by cid. obtain reuses an existing entry, so a channel's caches and paging state carry
     * over between calls.
     */
    private static Map<String, NewsListDataSource> sources = new HashMap<>();
    final String cid;
    final String cname;
    private final String pagingFlag;
    /**
     * Last item's key from the latest remote page, sent with the next request; it is never null.
     */
    private String lastKey = "";
    private String cityCode;
    private int pageNumber = 0;
    private boolean refreshing = false;
    private boolean persistEnabled = true;
    /**
     * Items already merged for display. A CopyOnWriteArrayList gives iterators a snapshot while
     * appends happen. mergeNews may replace this list with the caller's list object when paging is
     * on.
     */
    List<RefactorNewsItemModel> cachedNews = new CopyOnWriteArrayList<>();
    List<RefactorNewsItemModel> prefetchedNews = new CopyOnWriteArrayList<>();
    private int[] pageCounts = {1, 1};
    /**
     * Tip text from the latest response, attached to remote pairs.
     */
    String tips;

    /**
     * Returns null for an empty cid. For an existing entry, cname, pagingFlag and persistEnabled
     * are ignored, and only a non-empty cityCode replaces the stored one.
     */
    public static NewsListDataSource obtain(String cid, String cname, String pagingFlag, String cityCode, boolean persistEnabled) {
        NewsListDataSource source = null;
        if (!TextUtils.isEmpty(cid)) {
            source = sources.get(cid);
            if (source == null) {
                source = new NewsListDataSource(cid, cname, pagingFlag, cityCode);
                sources.put(cid, source);
                source.setPersistEnabled(persistEnabled);
            }
            if (!TextUtils.isEmpty(cityCode)) {
                source.cityCode = cityCode;
            }
        }
        return source;
    }

    final boolean isPagingEnabled() {
        // Only the exact string 1 enables offset paging; null or any other value leaves it off.
        return "1".equals(pagingFlag);
    }

    private NewsListDataSource(String cid, String cname, String pagingFlag, String cityCode) {
        this.cid = cid;
        this.cname = cname;
        this.pagingFlag = pagingFlag;
        this.cityCode = cityCode;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // Cleared first so that offsets computed from prefetchedNews during this load start from
        // an empty list.
        prefetchedNews.clear();
        // concat finishes the local branch before it starts the second, so cached or database
        // items come first. Every pair then passes through consumePair.
        return Observable.concat(
                Observable.just(loadType)
                        .filter(IsLocalLoadFunc.getInstance())
                        .flatMap(LoadCachedOrRemoteFunc.create(this)),
                Observable.just(loadType)
                        .filter(LoadTypeToObservableFunc.getInstance())
                        .flatMap(LoadTypeToPairFunc.create(this)))
                .doOnNext(PairConsumer.create(this));
    }

    static Boolean isRemoteLoad(InfoStreamContract.LoadType loadType) {
        return loadType == InfoStreamContract.LoadType.TYPE_BOTH
                || loadType == InfoStreamContract.LoadType.TYPE_REMOTE;
    }

    /**
     * Fetches the first remote page, splits it into items, stores each item's JSON as its group
     * label, passes the items through ItemListTransformer and maps the result with
     * WrapRemoteNewsFunc.
     */
    static Observable loadRemoteNews(NewsListDataSource source, InfoStreamContract.LoadType loadType) {
        return source.fetchRemote(false, false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(ListToStreamFunc.getInstance())
                .doOnNext(SetGroupLabelAction.getInstance())
                .compose(ItemListTransformer.create())
                .map(WrapRemoteNewsFunc.create(source));
    }

    static Pair wrapRemoteNews(NewsListDataSource source, List list) {
        return new Pair<>(2, new InfoStreamDataList<>(source.tips, list));
    }

    @SuppressWarnings("unchecked")
    static void mergeRemoteNews(NewsListDataSource source, Pair pair) {
        // Merges the pair's list as a refresh, so it replaces or prepends according to the paging
        // flag.
        source.mergeNews((List<RefactorNewsItemModel>) ((InfoStreamDataList) pair.second).getData(), false);
    }

    final Observable<Pair<Integer, InfoStreamDataList>> loadCachedOrRemote() {
        // Memory is used only when it is non-empty and persistence is on. Otherwise the database
        // page at offset cachedNews.size() is read and tagged 1, and an empty page emits nothing.
        if (cachedNews.size() != 0 && persistEnabled) {
            return Observable.just(new Pair(1, new InfoStreamDataList<>(cachedNews)));
        } else {
            return loadLocalNews(false)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(WrapLocalNewsFunc.getInstance());
        }
    }

    /** The refresh tip is shown once: a remote page delivered clears it. */
    static void consumePair(NewsListDataSource source, Pair<Integer, InfoStreamDataList> pair) {
        if (pair != null && pair.first != null && pair.first == 2) {
            source.tips = null;
        }
    }

    static Pair wrapLocalNews(List list) {
        return new Pair<>(1, new InfoStreamDataList<>(list));
    }

    private Observable<List<RefactorNewsItemModel>> fetchRemote(boolean loadMore, boolean prefetch) {
        // An offset is sent only for paged load-more requests. Example: 20 cached plus 12
        // prefetched with prefetch true give 32, and a refresh always sends 0.
        int queryOffset = 0;
        if (isPagingEnabled() && loadMore) {
            queryOffset = cachedNews.size();
            if (prefetch) {
                queryOffset += prefetchedNews.size();
            }
        }
        long startTime = System.currentTimeMillis();
        // Sends request type 1 for a refresh and 2 for load more. nextPage runs while the call is
        // being built, so building the chain already advances the page counter, even if the chain
        // is never subscribed.
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getAffairs(cid, cityCode, loadMore ? "2" : "1",
                        lastKey, Integer.toString(nextPage(loadMore)), pagingFlag, String.valueOf(queryOffset))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(ModelBaseConsumer.create(this))
                .map(ModelDataExtractor2.getInstance())
                .map(InfoStreamListDataExtractor.getInstance())
                .doOnNext(SetLogInfoAction.create(this))
                .doOnNext(UpdateLastKeyAction.create(this))
                .doOnNext(RecordLoadTimeAction.create(this, loadMore))
                .doOnNext(PrefetchNewsAction.create(this))
                .doOnNext(ApplyNewsListAction.create(this, loadMore));
    }

    static void updateTips(NewsListDataSource source, ModelBase model) {
        source.tips = ((InfoStreamDataList) model.getData()).getTips();
    }

    void recordLoadTime(boolean isLoadMore, long loadTime) {
        saveRefreshTime(isLoadMore, loadTime);
    }

    static void saveNewsListAsync(NewsListDataSource source, boolean loadMore, List<RefactorNewsItemModel> models) {
        source.saveToDb(models, loadMore);
    }

    private void saveToDb(List<RefactorNewsItemModel> models, boolean loadMore) {
        // Null or empty lists are skipped, and nothing is written while persistence is off.
        if (persistEnabled && models != null && models.size() != 0) {
            ActivityUtil.runTask(SaveNewsDbAction.create(this, models, loadMore));
        }
    }

    static void saveNewsDb(NewsListDataSource source, List models, boolean loadMore) {
        NewsListDbHelper.getInstance().saveNewsList(models, source.cid, loadMore, source.isPagingEnabled());
    }

    final void prefetchImages(List<RefactorNewsItemModel> models) {
        // Items are expanded into their grouped children, and each one with an open_url and type 1
        // or 3 is prefetched. This subscription is not kept, and its errors are only printed.
        if (models != null && models.size() != 0) {
            Observable.from(models).observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(FlattenNewsFunc.getInstance())
                    .filter(HasOpenUrlFunc.getInstance())
                    .filter(IsLinkTypeFunc.getInstance())
                    .subscribe(OpenUrlAction.getInstance(), PrintErrorAction.getInstance());
        }
    }

    final Observable<List<RefactorNewsItemModel>> loadLocalNews(boolean prefetch) {
        // defer computes the offset at subscription time from the list sizes at that moment. The
        // flag becomes LoadDbNewsCallable's loadMore.
        return Observable.defer(LoadDbNewsCallable.create(this, prefetch))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(NonEmptyListFunc.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        prefetchedNews.clear();
        return Observable.defer(RefreshNewsCallable.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    final Observable loadPrefetch() {
        // Database first; switchIfEmpty falls back to the next remote page only when no non-empty
        // list came out. The result is appended to cachedNews and emitted tagged 2.
        return loadLocalNews(false)
                .filter(NonEmptyCheckFunc.getInstance())
                .switchIfEmpty(Observable.defer(PrefetchCallable.create(this)))
                .doOnNext(ApplyPrefetchAction.create(this))
                .map(WrapPrefetchFunc.getInstance());
    }

    static Observable fetchMoreRemote(NewsListDataSource source) {
        return source.fetchRemote(true, false);
    }

    final void mergeNews(List<RefactorNewsItemModel> models, boolean loadMore) {
        // Ignores null or empty input and the cache itself. Load more appends, a paged refresh
        // replaces cachedNews, and an unpaged refresh prepends. Example: cache [c, d] with an
        // unpaged refresh of [a, b] gives [a, b, c, d].
        if (models != null && models.size() != 0 && models != cachedNews) {
            if (loadMore) {
                cachedNews.addAll(models);
            } else if (isPagingEnabled()) {
                cachedNews = models;
            } else {
                cachedNews.addAll(0, models);
            }
        }
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object obj) {
        return false;
    }

    public void setPersistEnabled(boolean enable) {
        persistEnabled = enable;
    }

    private void saveRefreshTime(boolean isLoadMore, long time) {
        SavedListDataStore.ensureTrayInitialized()
                .saveRefreshTime(cid, isLoadMore, time);
    }

    private int nextPage(boolean isLoadMore) {
        // Example: a refresh returns 1, and three load-mores after it return 2, 3 and 4.
        if (isLoadMore) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }
        return pageNumber;
    }


    final void updateLastKey(List<RefactorNewsItemModel> models) {
        // An empty list keeps the old key, and a null key resets it to the empty string.
        if (models != null && models.size() != 0) {
            lastKey = models.get(models.size() - 1).getLast();
            if (lastKey == null) {
                lastKey = "";
            }
        }
    }
}
