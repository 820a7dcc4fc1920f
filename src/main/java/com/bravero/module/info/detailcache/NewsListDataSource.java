/*
 * Keeps one news list per channel id and serves it to the info stream as pairs of an integer code
 * and a data list. Remote loads go through fetchRemoteList, an Rx chain that stamps each item,
 * updates the cursor and refresh time, and prefetches detail pages. It then drops repeated sticky
 * items and hands the batch to a background database save. Local loads use the in-memory newsList
 * or read the database in pages of 12. The small static helpers are called by single-purpose Func
 * and Action classes in this package, which bind an instance and its flags. newsList,
 * prefetchedList, the cursor and the page number are shared by these chains, which run on io
 * threads.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.cache.AppConfigStore;
import common.utils.cache.SavedListDataStore;
import common.utils.db.NewsListDbHelper;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import common.utils.utils.ActivityUtil;

public class NewsListDataSource implements InfoStreamDataSource {
    // One instance per channel id
    private static Map<String, NewsListDataSource> instances = new HashMap<>();

    /**
     * Set from getLast() of the last item in the latest remote batch and sent with the next
     * request. It is reset to "" whenever AppConfigStore.getLastNum() is non-empty, and it is
     * never null.
     */
    private String lastCursor = "";

    /**
     * Page number sent with each remote request; nextPage sets or advances it before every request
     * is built.
     */
    private int pageNumber = 0;

    /**
     * Written by applyTips from every remote response and read by toRemotePair; package-private so
     * the helpers in this package can reach it.
     */
    String tips;

    /**
     * Registry key in instances, and also the channel used for item stamps, database reads and
     * saves, and stored refresh times.
     */
    final String channelId;

    final String channelName;

    /**
     * Raw is_paging value; only the exact string "1" switches on paging behaviour (see isPaging).
     */
    private final String pagingFlag;

    /**
     * When false, saveAsync writes nothing, isUsableList lets empty batches through and
     * loadCachedOrFetch always goes to the database instead of the in-memory list.
     */
    boolean mEnablePersist = true;

    /**
     * Read each time a remote request is built, so changes made by obtain or updateCityCode apply
     * to the next request.
     */
    private String mCityCode;

    private String mChannelType;

    private String mCategoryType;

    /**
     * Copy-on-write so chains on io threads can iterate it while items are added or removed. In
     * paging mode mergeList replaces it with the incoming batch list itself.
     */
    List<RefactorNewsItemModel> newsList = new CopyOnWriteArrayList<>();

    /**
     * Cleared at the start of loadPage and loadFirstPage; its size is added to offsets only when a
     * load passes prefetch as true.
     */
    List<RefactorNewsItemModel> prefetchedList = new CopyOnWriteArrayList<>();

    private int[] pageCounters = {1, 1};

    // Only reset, never read
    private boolean isLoading = false;

    /**
     * Returns the shared instance for channel_id and creates and registers it on first use. Later
     * calls ignore every argument but city_code, which overwrites the stored code only when
     * non-empty. The persist flag is applied only at creation. A null or empty channel_id returns
     * null and registers nothing.
     */
    public static NewsListDataSource obtain(String channel_id, String channel_name, String is_paging, String city_code, boolean enable_persist, String channelType, String categoryType) {
        NewsListDataSource dataSource = null;
        if (!TextUtils.isEmpty(channel_id)) {
            dataSource = instances.get(channel_id);
            if (dataSource == null) {
                dataSource = new NewsListDataSource(channel_id, channel_name, is_paging, city_code, channelType, categoryType);
                instances.put(channel_id, dataSource);
                dataSource.setPersistEnabled(enable_persist);
            }
            if (!TextUtils.isEmpty(city_code)) {
                dataSource.mCityCode = city_code;
            }
        }
        return dataSource;
    }

    /**
     * Sets the same city code on every registered instance; unlike obtain it also writes null or
     * empty values.
     */
    public static void updateCityCode(String city_code) {
        if (instances != null) {
            for (NewsListDataSource dataSource : instances.values()) {
                dataSource.mCityCode = city_code;
            }
        }
    }

    private NewsListDataSource(String channelId, String channelName, String isPaging, String cityCode, String channelType, String categoryType) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.pagingFlag = isPaging;
        this.mCityCode = cityCode;
        mChannelType = channelType;
        mCategoryType = categoryType;
    }

    /**
     * Each instance is reset before the registry is emptied, so a caller still holding an old
     * instance finds its lists empty; the next obtain for that channel creates a new instance.
     */
    public static void clearAll() {
        for (NewsListDataSource dataSource : instances.values()) {
            dataSource.reset();
        }
        instances.clear();
    }

    final boolean isPaging() {
        return "1".equals(pagingFlag);
    }

    /**
     * Offset is non-zero only for a paging load-more. For example, with 20 items held and 10
     * prefetched, it is 30 when prefetch is true and 20 otherwise; a refresh or a non-paging
     * source sends 0. The request type is "2" for load-more and "1" for refresh.
     */
    private Observable<List<RefactorNewsItemModel>> fetchRemoteList(final boolean loadMore, boolean prefetch) {
        String last_num = AppConfigStore.getLastNum();
        int offset = 0;
        if (isPaging() && loadMore) {
            offset = newsList.size();
            if (prefetch) {
                offset += prefetchedList.size();
            }
        }
        if (!TextUtils.isEmpty(last_num)) {
            lastCursor = "";
        }
        // The clock is read when the chain is built, not when it is subscribed; the one-element
        // array lets the callback that receives it change the value across items.
        final long[] time = {System.currentTimeMillis()};
        // nextPage runs here, at build time, so every call advances pageNumber even if the
        // returned Observable is never subscribed.
        String paging = Integer.toString(nextPage(loadMore));
        // Per-item steps run before toList and batch steps after it. Cursor, load time and URL
        // prefetch also run for an empty batch, but dedupe and save only see batches that pass
        // isUsableList. doOnError only prints; the error still reaches the subscriber.
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getNewsList(
                channelId, channelName, pagingFlag, Integer.toString(offset), loadMore ? "2" : "1", paging, mCityCode, lastCursor, paging, mChannelType, mCategoryType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(ModifyTipsAction.create(this))
                .map(GetListFromWrapperFunc.getInstance())
                .map(StreamDataListGetter.getInstance())
                .flatMap(ListToIterable.getInstance())
                .doOnNext(FillListTypeAction.getInstance())
                .doOnNext(CopyStackFromTopAction.create(this))
                .doOnNext(NoDuplicateIdsAction.create(time))
                .toList()
                .doOnNext(ModifyListTypeAction.create(this))
                .doOnNext(UpdateCursorAction.create(this))
                .doOnNext(SaveLoadTimeAction.create(this, loadMore))
                .doOnNext(OpenUrlPrefetchAction.create(this))
                .filter(NotEmptyFilterFunc.create(this))
                .doOnNext(DedupeStickiesAction.create(this, loadMore))
                .doOnNext(SaveAsyncAction.create(this, loadMore))
                .doOnError(RemoteListErrorAction.getInstance());
    }

    /**
     * Assumes the response payload is an InfoStreamDataList; the cast throws ClassCastException
     * otherwise.
     */
    static void applyTips(NewsListDataSource dataSource, ModelBase model) {
        dataSource.tips = ((InfoStreamDataList) model.getData()).getTips();
    }

    /**
     * Falls back to the module id when gid is null or empty, so findCommonStickies has an id to
     * compare.
     */
    static void fillMissingGid(RefactorNewsItemModel item) {
        if (TextUtils.isEmpty(item.getGid())) {
            item.setGid(item.getModule_id());
        }
    }

    static void applyChannel(NewsListDataSource dataSource, RefactorNewsItemModel item) {
        item.setChannel(dataSource.channelId);
    }

    // Each item gets its own, increasing time stamp
    static void applyTime(long[] time, RefactorNewsItemModel item) {
        // Post-increment: with time[0] at 1000, three items get 1000, 1001 and 1002, and the array
        // ends at 1003.
        item.setTime(time[0]++);
    }

    /**
     * Stamps the channel logging fields on each top-level item. For an item with nested news, each
     * child also gets the parent's gid and group title. Only one level of nesting is walked.
     */
    static void applyLogInfo(NewsListDataSource dataSource, List list) {
        for (RefactorNewsItemModel model : (List<RefactorNewsItemModel>) list) {
            model.setLog_cid(dataSource.channelId);
            model.setLog_cname(dataSource.channelName);
            if (model.getData() != null && model.getData().getNews() != null) {
                for (RefactorNewsItemModel child : model.getData().getNews()) {
                    child.setLog_cid(dataSource.channelId);
                    child.setLog_cname(dataSource.channelName);
                    child.setLog_kid(model.getGid());
                    child.setLog_kname(model.getGroupTitle());
                }
            }
        }
    }

    /**
     * The list is ignored; it stores the current clock, which getLastUpdateTime later reads back.
     */
    static void recordLoadTime(NewsListDataSource dataSource, boolean loadMore, List list) {
        dataSource.saveLoadTime(loadMore, System.currentTimeMillis());
    }

    /**
     * With persistence on, an empty batch is dropped here; with it off, even an empty batch passes
     * so the subscriber still gets an emission.
     */
    static Boolean isUsableList(NewsListDataSource dataSource, List list) {
        return list.size() > 0 || !dataSource.mEnablePersist;
    }

    static void runDedupeStickies(NewsListDataSource dataSource, boolean loadMore, List list) {
        dataSource.dedupeStickies(list, loadMore);
    }

    static void runSaveAsync(NewsListDataSource dataSource, boolean loadMore, List list) {
        dataSource.saveAsync(list, loadMore);
    }

    /**
     * The first argument counts the items already held, for example 24 in memory plus 12
     * prefetched gives 36 when prefetch is true and 24 otherwise; 12 is the page size. The read
     * happens when this method runs, which is why callers defer it.
     */
    static Observable readFromDb(NewsListDataSource dataSource, boolean prefetch) {
        return Observable.just(NewsListDbHelper.getInstance()
                .getNewsList(prefetch ? dataSource.newsList.size() + dataSource.prefetchedList.size() : dataSource.newsList.size(), 12, dataSource.channelId));
    }

    /**
     * Null or empty reads are filtered out, so the Observable completes without emitting;
     * loadFirstPageOf relies on this to fall back to the network.
     */
    final Observable<List<RefactorNewsItemModel>> loadLocalList(boolean prefetch) {
        return Observable.defer(GetListFromDbFunc.create(this, prefetch))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(NonEmptyListFunc.getInstance());
    }

    static Boolean isNotEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * An empty batch leaves the previous cursor in place; a null cursor on the last item becomes
     * "".
     */
    final void updateCursor(List<RefactorNewsItemModel> newsList) {
        if (newsList == null || newsList.size() == 0) return;
        lastCursor = newsList.get(newsList.size() - 1).getLast();
        if (lastCursor == null) {
            lastCursor = "";
        }
    }

    /**
     * Nothing is saved when persistence is off or the batch is empty; otherwise the database write
     * is handed to ActivityUtil.runTask.
     */
    private void saveAsync(final List<RefactorNewsItemModel> newsList, final boolean loadMore) {
        if (!mEnablePersist || newsList == null || newsList.size() == 0) return;
        ActivityUtil.runTask(SaveListTask.create(this, newsList, loadMore));
    }

    static void saveToDb(NewsListDataSource dataSource, List newsList, boolean loadMore) {
        NewsListDbHelper.getInstance().saveNewsList(
                newsList, dataSource.channelId, loadMore, dataSource.isPaging());
    }

    /**
     * Fire-and-forget with its own subscription: groups are expanded into their children, items
     * without an open URL are dropped, and only types 1 and 3 are prefetched. The URL filter runs
     * first because it also drops null items before the type check reads them. Errors are only
     * printed and never reach the remote chain.
     */
    final void preloadOpenUrls(List<RefactorNewsItemModel> newsList) {
        if (newsList == null || newsList.size() == 0) return;
        Observable.from(newsList)
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(ExpandGroupFunc.getInstance())
                .filter(HasOpenUrlFunc.getInstance())
                .filter(PrefetchTypeFunc.getInstance())
                .subscribe(PrefetchOpenUrlAction.getInstance(), PrefetchErrorAction.getInstance());
    }

    // Types 8 and 14 carry their items in a nested news list
    static Observable expandGroup(RefactorNewsItemModel item) {
        // Group items must carry data with a news list; any other type is emitted as it is.
        return item.getType() != 8 && item.getType() != 14 ? Observable.just(item) : Observable.from(item.getData().getNews());
    }

    static Boolean hasOpenUrl(RefactorNewsItemModel item) {
        return item != null && !TextUtils.isEmpty(item.getOpen_url());
    }

    static Boolean isPrefetchableType(RefactorNewsItemModel item) {
        return item.getType() == 1 || item.getType() == 3;
    }

    static void prefetchOpenUrl(RefactorNewsItemModel item) {
        NewsDetailCache.prefetch(item.getOpen_url());
    }

    /**
     * Load-more appends; a paging refresh replaces the whole list; a non-paging refresh prepends,
     * so [A,B] with batch [C] becomes [C,A,B]. Empty batches are ignored, and so is the held list
     * itself, so it is never added to itself.
     */
    final void mergeList(List<RefactorNewsItemModel> newsList, boolean isLoadMore) {
        if (newsList == null || newsList.size() == 0 || newsList == this.newsList)
            return;
        if (isLoadMore) {
            this.newsList.addAll(newsList);
        } else if (isPaging()) {
            this.newsList = newsList;
        } else {
            this.newsList.addAll(0, newsList);
        }
    }

    /**
     * Paging sources are left alone. On load-more the batch loses all its sticky items. On
     * refresh, stickies already held that reappear in the batch are removed from newsList, so they
     * are not repeated when the batch is prepended.
     */
    final void dedupeStickies(List<RefactorNewsItemModel> newsList, boolean isLoadMore) {
        if (isPaging()) {
            return;
        }
        List<RefactorNewsItemModel> newStickList = extractStickies(newsList);
        List<RefactorNewsItemModel> currentStickList = extractStickies(this.newsList);

        // The batch from toList is mutable, so stickies are removed from it in place before it is
        // saved.
        if (isLoadMore) {
            newsList.removeAll(newStickList);
        }
        // Nothing more to do for load-more, or when either side has no stickies.
        if (currentStickList.size() == 0 || isLoadMore || newStickList.size() == 0) {
            return;
        }
        List<RefactorNewsItemModel> crossList = findCommonStickies(currentStickList, newStickList);
        this.newsList.removeAll(crossList);
    }

    private long getLastLoadTime(boolean isLoadMore) {
        SavedListDataStore tray = SavedListDataStore.ensureTrayInitialized();
        return tray.getRefreshTime(channelId, isLoadMore);
    }

    private void saveLoadTime(boolean isLoadMore, long timeStamp) {
        SavedListDataStore tray = SavedListDataStore.ensureTrayInitialized();
        tray.saveRefreshTime(channelId, isLoadMore, timeStamp);
    }

    /**
     * Paging: a refresh sets 1 and each load-more goes to 2, 3 and so on. Non-paging: every call,
     * refresh or not, adds one to the count, which starts from 0 after reset.
     */
    private int nextPage(boolean isLoadMore) {
        if (isPaging()) {
            if (isLoadMore) {
                ++pageNumber;
            } else {
                pageNumber = 1;
            }
        } else {
            ++pageNumber;
        }
        return pageNumber;
    }

    /**
     * Load Page
     */
    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(final InfoStreamContract.LoadType type) {
        // Clearing first means prefetch offsets only count items fetched after this load.
        prefetchedList.clear();

        // concat subscribes to the remote branch only after the local branch completes, so
        // TYPE_BOTH emits the local pair first and then the remote one.
        return Observable.concat(
                Observable.just(type)
                        .filter(LocalTypeFilterFunc.getInstance())
                        .flatMap(LocalLoadFunc.create(this)),
                Observable.just(type)
                        .filter(RemoteTypeFilterFunc.getInstance())
                        .flatMap(ItemMapFunc.create(this)))
                .doOnNext(PairAction.create(this));
    }

    static Boolean isLocalType(InfoStreamContract.LoadType loadType) {
        return loadType == InfoStreamContract.LoadType.TYPE_BOTH
                || loadType == InfoStreamContract.LoadType.TYPE_LOCAL;
    }

    /**
     * The load type is ignored here; filtering by type has already been done in loadPage.
     */
    static Observable loadLocal(NewsListDataSource dataSource, InfoStreamContract.LoadType loadType) {
        return dataSource.loadCachedOrFetch();
    }

    static Boolean isRemoteType(InfoStreamContract.LoadType loadType) {
        return loadType == InfoStreamContract.LoadType.TYPE_BOTH
                || loadType == InfoStreamContract.LoadType.TYPE_REMOTE;
    }

    /**
     * Always a refresh without prefetch; each non-empty batch becomes a code-2 pair carrying the
     * latest tips.
     */
    static Observable loadRemote(NewsListDataSource dataSource, InfoStreamContract.LoadType loadType) {
        return dataSource.fetchRemoteList(false, false).subscribeOn(rx.schedulers.Schedulers.io()).map(RemotePairFunc.create(dataSource));
    }

    static Pair toRemotePair(NewsListDataSource dataSource, List list) {
        return new Pair<>(2, new InfoStreamDataList<>(dataSource.tips, list));
    }

    /**
     * Merges the pair's data as a refresh, so the paging, prepend and empty-batch rules of
     * mergeList apply.
     */
    static void mergeRemotePair(NewsListDataSource dataSource, Pair pair) {
        dataSource.mergeList(((InfoStreamDataList) pair.second).getData(), false);
    }

    /**
     * With items in memory and persistence on, it emits them at once as a code-1 pair without
     * touching the database; otherwise it reads the first database page.
     */
    final Observable<Pair<Integer, InfoStreamDataList>> loadCachedOrFetch() {
        return newsList.size() != 0 && mEnablePersist ?
                Observable.just(new Pair<Integer, InfoStreamDataList>(1, new InfoStreamDataList<>(newsList))) :
                loadLocalList(false).subscribeOn(rx.schedulers.Schedulers.io()).map(ListFunc.getInstance());
    }

    /**
     * Code 1 marks a list built from memory or the database.
     */
    static Pair toLocalPair(List list) {
        return new Pair<>(1, new InfoStreamDataList<>(list));
    }

    /**
     * Load the first page of specified channel.
     */
    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // defer builds the chain, and so runs its database read, anew for each subscription, on
        // the io scheduler.
        prefetchedList.clear();
        return
                Observable.defer(SupplierFunc.create(this))
                        .subscribeOn(rx.schedulers.Schedulers.io());
    }

    // Local list first, remote list when the local one is empty
    static Observable loadFirstPageOf(NewsListDataSource dataSource) {
        // The network fallback is a load-more request, and whichever list arrives is appended
        // through mergeList as load-more before it is wrapped in a code-2 pair.
        return dataSource.loadLocalList(false)
                .filter(NonEmptyListFilter.getInstance())
                .switchIfEmpty(Observable.defer(FetchMoreFunc.create(dataSource)))
                .doOnNext(AppendMoreAction.create(dataSource))
                .map(MorePairFunc.getInstance());
    }

    static Boolean hasItems(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Load-more without prefetch, so for a paging source the offset equals the number of items
     * held.
     */
    static Observable fetchMore(NewsListDataSource dataSource) {
        return dataSource.fetchRemoteList(true, false);
    }

    static void appendMore(NewsListDataSource dataSource, List list) {
        dataSource.mergeList(list, true);
    }

    /**
     * Code 2 is used here even when the list came from the database in loadFirstPageOf.
     */
    static Pair toMorePair(List list) {
        return new Pair<>(2, new InfoStreamDataList<>(list));
    }

    /**
     * Get the last update time, whichever of refresh and load-more is later.
     *
     * @return The last update time
     */
    @Override
    public long getLastUpdateTime() {
        return Math.max(getLastLoadTime(false), getLastLoadTime(true));
    }

    /**
     * Check if this NewsListDataSource can accept specific Object and do something
     * about it.
     *
     * @param object The object passed by outside caller.
     * @return True if any action is performed. False otherwise.
     */
    @Override
    public boolean accepts(Object object) {
        // Returns true as soon as the work is started: removal from memory runs asynchronously in
        // removeItem, and ModelAction is handed to ActivityUtil.runTask. Any other object type is
        // refused and left untouched.
        if (!(object instanceof RefactorNewsItemModel)) return false;
        RefactorNewsItemModel item = (RefactorNewsItemModel)object;
        // Remove from newsList
        removeItem(item);
        ActivityUtil.runTask(ModelAction.create(item));
        return true;
    }

    static void deleteFromDb(RefactorNewsItemModel item) {
        NewsListDbHelper.getInstance().delete(item);
    }

    public void setPersistEnabled(boolean enabled) {
        mEnablePersist = enabled;
    }

    /**
     * Runs blocking on the caller's thread and returns a new list of items whose data has is_stick
     * equal to 1. The hasData filter comes first so isStick never reads null data.
     */
    private List<RefactorNewsItemModel> extractStickies(List<RefactorNewsItemModel> source) {
        return (List) Observable.from(source)
                .filter(HasDataFunc.getInstance())
                .filter(StickFilterFunc.getInstance())
                .toList()
                .toBlocking().first();
    }

    static Boolean hasData(RefactorNewsItemModel item) {
        return item.getData() != null;
    }

    static Boolean isStick(RefactorNewsItemModel item) {
        return item.getData().getIs_stick() == 1;
    }

    /**
     * For each item of l1, only the first l2 item with the same gid is checked: if both have data
     * their titles must match, and if either lacks data the gid alone counts. Matches come from l1
     * so they can be removed from newsList. l1 items must have a non-null gid.
     */
    private List<RefactorNewsItemModel> findCommonStickies(List<RefactorNewsItemModel> l1, List<RefactorNewsItemModel> l2) {
        List<RefactorNewsItemModel> crossList = new ArrayList<>();
        for (RefactorNewsItemModel item1 : l1) {
            for (RefactorNewsItemModel item2 : l2) {
                if (!item1.getGid().equals(item2.getGid())) continue;
                if (item1.getData() != null && item2.getData() != null) {
                    if (item1.getData().getTitle().equals(item2.getData().getTitle())) {
                        crossList.add(item1);
                    }
                } else {
                    crossList.add(item1);
                }
                break;
            }
        }
        return crossList;
    }

    private void removeItem(RefactorNewsItemModel item) {
        // Runs on io: every item is paired with its group parent, the first pair equal to item is
        // taken, and take(1) ends the search there.
        Observable.from(newsList).subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(ItemWithParentFunc.getInstance())
                .filter(ModelPairFunc.create(item))
                .take(1).subscribe(RemoveMatchedAction.create(this), ErrorTraceAction.getInstance());
    }

    // Pairs each item with the group holding it, or with null when it is top level
    static Observable toItemWithParent(RefactorNewsItemModel item) {
        return item.getType() != 8 && item.getType() != 14 ? Observable.just(new Pair(item, null))
                : Observable.from(item.getData().getNews()).map(ParentPairFunc.create(item));
    }

    /**
     * Child comes first and parent second, the same shape that toItemWithParent uses for top-level
     * items.
     */
    static Pair pairWithParent(RefactorNewsItemModel parent, RefactorNewsItemModel news) {
        return new Pair<>(news, parent);
    }

    static Boolean matchesItem(RefactorNewsItemModel item, Pair pair) {
        return ((RefactorNewsItemModel) pair.first).equals(item);
    }

    static void removeMatched(NewsListDataSource dataSource, Pair pair) {
        // A null parent means the item sits in newsList itself; otherwise it is removed from its
        // group's nested list.
        if (pair.second == null) {
            dataSource.newsList.remove(pair.first);
        } else {
            ((RefactorNewsItemModel) pair.second).getData().getNews().remove(pair.first);
        }
    }

    /**
     * Lists are cleared in place, so anyone holding a reference to them also sees them empty.
     */
    private void reset() {
        lastCursor = "";
        pageNumber = 0;
        tips = "";
        isLoading = false;
        newsList.clear();
        prefetchedList.clear();
        pageCounters[0] = 1;
        pageCounters[1] = 1;
    }
}
