/*
 * Channel-scoped news feed source that loads pages from the network or the local store, stamps and
 * deduplicates items, and keeps an in-memory cache of what the feed shows. Network loads go
 * through loadNews, which calls requestPage to pick the endpoint and cursor. It then enriches each
 * item with channel, timestamp and log fields before a chain of helper actions consumes the list.
 * The shared newsCache is the reference point for the rest: filterDuplicates and
 * removeStickDuplicates compare incoming items against it, mergeIntoList appends, prepends or
 * replaces it, and accepts removes single items from it. The paging flag changes the cursor
 * arithmetic and makes a refresh replace the cache instead of prepending to it.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.cache.SavedListDataStore;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.functions.Action1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import common.utils.utils.ActivityUtil;

public class NewsStreamDataSource implements InfoStreamDataSource {
    /**
     * While false, saveToDatabase stores nothing and loadCacheOrNetwork stops serving the memory
     * cache.
     */
    boolean hasMore = true;
    final String channelId;
    final String channelName;
    /**
     * Page number sent to the community endpoint; requestPage resets it to 1 on a refresh and
     * increments it before each paging load-more.
     */
    private int page = 1;
    /**
     * Read by WrapWithTipsFunc when it wraps remote results.
     */
    String tips;
    private final String pagingFlag;
    /**
     * Value 1 selects the page-numbered community endpoint; any other value uses the cursor-based
     * endpoint.
     */
    private int listType;
    /**
     * Copy-on-write lists let readers iterate a snapshot while another thread mutates;
     * mergeIntoList can swap newsCache for the caller's list, which need not be copy-on-write.
     */
    List<RefactorNewsItemModel> newsCache = new CopyOnWriteArrayList<>();
    /**
     * Counted into the cursor when a prefetch load-more is requested; cleared at the start of
     * every page load.
     */
    List<RefactorNewsItemModel> prefetchedNews = new CopyOnWriteArrayList<>();

    public NewsStreamDataSource(String channelId, String name, String isPaging, int listType) {
        this.channelId = channelId;
        channelName = name;
        pagingFlag = isPaging;
        this.listType = listType;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType type) {
        // Starting a new load discards earlier prefetched items so requestPage does not count them
        // in the cursor.
        prefetchedNews.clear();
        final Observable<Pair<Integer, InfoStreamDataList>> localList = Observable.just(type)
                .filter(ItemFunc2.getInstance())
                .flatMap(ItemFunc3.create(this));
        final Observable<Pair<Integer, InfoStreamDataList>> remoteList = Observable.just(type)
                .filter(ItemFunc4.getInstance())
                .flatMap(ItemFunc5.create(this));
        // concat subscribes to the remote stream only after the local one completes, so local
        // results are emitted first.
        return Observable.concat(localList, remoteList)
                .doOnNext(PairAction3.create(this));
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        prefetchedNews.clear();
        // defer builds the pipeline separately for each subscriber and runs it on an io thread.
        return Observable.defer(SupplierFunc3.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public long getLastUpdateTime() {
        // Returns the newer of the refresh and load-more timestamps stored for this channel.
        return Math.max(readLastUpdateTime(false), readLastUpdateTime(true));
    }

    @Override
    public boolean accepts(Object obj) {
        if (!(obj instanceof RefactorNewsItemModel)) {
            return false;
        }
        final RefactorNewsItemModel model = (RefactorNewsItemModel) obj;
        // Removal runs asynchronously, so the item may still be cached when this method returns
        // true.
        removeFromCache(model);
        ActivityUtil.runTask(ModelAction5.create(model));
        return true;
    }

    final boolean isPagingEnabled() {
        // Only the exact string "1" enables paging; null or any other value disables it.
        return "1".equals(pagingFlag);
    }

    final Observable<Pair<Integer, InfoStreamDataList>> loadCacheOrNetwork() {
        // A non-empty cache is served directly, tagged 1, while more pages remain; otherwise the
        // local store is read on an io thread.
        if (newsCache.size() != 0 && hasMore) {
            return Observable.just(new Pair<>(1, new InfoStreamDataList<>(newsCache)));
        }
        return loadLocal(false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ListFunc6.getInstance());
    }

    Observable<List<RefactorNewsItemModel>> loadNews(boolean loadMore, boolean prefetch) {
        // One-element array so the anonymous action below can increment a shared start time.
        final long[] time = {System.currentTimeMillis()};
        // requestPage runs now, not at subscription, so page and cursor advance when loadNews is
        // called even if the result is never subscribed.
        return requestPage(loadMore, prefetch)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(ModelConsumer.create(this))
                .map(DataGetter.getInstance())
                .map(DataListGetter2.getInstance())
                .flatMap(new rx.functions.Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>>() {
                    @Override
                    public Observable<RefactorNewsItemModel> call(List<RefactorNewsItemModel> demolinks) {
                        return Observable.from(demolinks);
                    }
                })
                .doOnNext(new Action1<RefactorNewsItemModel>() {
                    @Override
                    public void call(RefactorNewsItemModel refactorNewsItemModel) {
                        // Items without a gid fall back to module_id, so later gid comparisons and
                        // log_kid values have an id.
                        if (TextUtils.isEmpty(refactorNewsItemModel.getGid())) {
                            refactorNewsItemModel.setGid(refactorNewsItemModel.getModule_id());
                        }
                    }
                })
                .doOnNext(new Action1<RefactorNewsItemModel>() {
                    @Override
                    public void call(RefactorNewsItemModel refactorNewsItemModel) {
                        refactorNewsItemModel.setChannel(channelId);
                    }
                })
                .doOnNext(new Action1<RefactorNewsItemModel>() {
                    @Override
                    public void call(RefactorNewsItemModel item) {
                        // Consecutive millisecond stamps keep arrival order: with a start of 1000,
                        // three items get 1000, 1001 and 1002.
                        item.setTime(time[0]++);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<RefactorNewsItemModel>>() {
                    @Override
                    public void call(List<RefactorNewsItemModel> refactorNewsItemModels) {
                        // Nested news items inherit the channel log fields, plus their group's gid
                        // and title as log_kid and log_kname.
                        for (RefactorNewsItemModel aRefactorNewsItemModelData : refactorNewsItemModels) {
                            aRefactorNewsItemModelData.setLog_cid(channelId);
                            aRefactorNewsItemModelData.setLog_cname(channelName);
                            if (aRefactorNewsItemModelData.getData() != null) {
                                if (aRefactorNewsItemModelData.getData().getNews() != null) {
                                    for (RefactorNewsItemModel aNewsData : aRefactorNewsItemModelData.getData().getNews()) {
                                        aNewsData.setLog_cid(channelId);
                                        aNewsData.setLog_cname(channelName);
                                        aNewsData.setLog_kid(aRefactorNewsItemModelData.getGid());
                                        aNewsData.setLog_kname(aRefactorNewsItemModelData.getGroupTitle());
                                    }
                                }
                            }
                        }
                    }
                })
                .doOnNext(new Action1<List<RefactorNewsItemModel>>() {
                    @Override
                    public void call(List<RefactorNewsItemModel> refactorNewsModels) {
                        // Records the completion time under the refresh or load-more key read by
                        // getLastUpdateTime.
                        saveLastUpdateTime(loadMore, System.currentTimeMillis());
                    }
                })
                .doOnNext(CursorUpdateAction.create(this))
                .doOnNext(ListMapper.create(this))
                .doOnNext(FlagListAction.create(this, loadMore))
                .doOnNext(FlagListAction2.create(this, loadMore))
                .doOnError(ErrorTraceAction2.getInstance());
    }

    private Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> requestPage(boolean loadMore, boolean prefetch) {
        int cursor = 0;
        // Example: a paging load-more with 20 cached and 10 prefetched items and prefetch true
        // sends cursor "30"; with prefetch false it sends "20". A refresh or non-paging load
        // resets page to 1 and sends "0".
        if (isPagingEnabled() && loadMore) {
            cursor = newsCache.size();
            if (prefetch) {
                cursor += prefetchedNews.size();
            }
            // page advances even when listType selects the cursor endpoint.
            page++;
        } else {
            page = 1;
        }
        return listType == 1 ?
                ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                        .getCommunityNews(page, channelId) :
                ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                        .getGovernNews(channelId, Integer.toString(cursor));
    }

    private Observable<List<RefactorNewsItemModel>> loadLocal(boolean prefetch) {
        // defer postpones building the local read until subscription, which then runs on an io
        // thread.
        return Observable.defer(FlagSupplier.create(this, prefetch))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(ListFunc5.getInstance());
    }

    void saveToDatabase(List<RefactorNewsItemModel> news, boolean loadMore) {
        // Skips when no more pages exist or the list is null or empty; otherwise the write runs as
        // a background task.
        if (!hasMore || news == null || news.size() == 0) {
            return;
        }
        ActivityUtil.runTask(ListTaskAction.create(this, news, loadMore));
    }

    final void prefetchNews(List<RefactorNewsItemModel> news) {
        if (news == null || news.size() == 0) {
            return;
        }
        // Fire-and-forget: results go to the subscriber here and errors go only to the error
        // action; nothing is returned to the caller.
        Observable.from(news)
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<RefactorNewsItemModel, Observable<RefactorNewsItemModel>>() {
                    @Override
                    public Observable<RefactorNewsItemModel> call(RefactorNewsItemModel refactorNewsItemModel) {
                        // Types 8 and 14 are groups whose nested news items are prefetched instead
                        // of the group itself.
                        if (refactorNewsItemModel.getType() == 8
                                || refactorNewsItemModel.getType() == 14) {
                            return Observable.from(refactorNewsItemModel.getData().getNews());
                        } else {
                            return Observable.just(refactorNewsItemModel);
                        }
                    }
                })
                .filter(ModelFunc5.getInstance())
                .filter(ModelFunc6.getInstance())
                .subscribe(ModelAction4.getInstance(), ErrorTraceAction3.getInstance());
    }

    void mergeIntoList(List<RefactorNewsItemModel> itemModels, boolean loadMore) {
        // The identity check stops the cache from being merged into itself, which would duplicate
        // every entry.
        if (itemModels == null || itemModels.size() == 0 || itemModels == newsCache) {
            return;
        }
        if (loadMore) {
            newsCache.addAll(itemModels);
        } else {
            if (isPagingEnabled()) {
                // With paging, a refresh makes the given list itself the cache, so later changes
                // to either list are shared.
                newsCache = itemModels;
            } else {
                // Without paging, a refresh inserts new items ahead of the existing ones and keeps
                // their order.
                newsCache.addAll(0, itemModels);
            }
        }
    }

    final void removeStickDuplicates(List<RefactorNewsItemModel> news, boolean loadMore) {
        // Paging mode replaces the cache on refresh, so stick items never need reconciling.
        if (isPagingEnabled()) {
            return;
        }
        final List<RefactorNewsItemModel> newStickItems = getStickItems(news);
        final List<RefactorNewsItemModel> originalStickItems = getStickItems(newsCache);
        if (loadMore) {
            // On load-more, incoming stick items are dropped, so pinned entries arrive only with a
            // refresh.
            news.removeAll(newStickItems);
        }
        // On refresh, the cache is changed only when both the old and new lists contain stick
        // items.
        if (originalStickItems.size() == 0 || loadMore || newStickItems.size() == 0) {
            return;
        }
        List<RefactorNewsItemModel> removeal = findCrossList(originalStickItems, newStickItems);
        // Cached stick items that match a new one are removed from the cache; unmatched cached
        // stick items stay.
        newsCache.removeAll(removeal);
    }

    private List<RefactorNewsItemModel> getStickItems(List<RefactorNewsItemModel> news) {

        // Blocking collection makes this synchronous: the filtered list is ready when the method
        // returns.
        return (List) Observable.from(news).filter(ModelFunc7.getInstance())
                .filter(new rx.functions.Func1<RefactorNewsItemModel, Boolean>() {
                    @Override
                    public Boolean call(RefactorNewsItemModel refactorNewsItemModelData) {
                        return refactorNewsItemModelData.getData().getIs_stick() == 1;
                    }
                })
                .toList().toBlocking().first();
    }


    /**
     * Copies the list and, unless paging replaces the cache on refresh,
     * removes the items that are already cached.
     */
    final List<RefactorNewsItemModel> filterDuplicates(List<RefactorNewsItemModel> news, boolean loadMore) {
        // Returns the input itself, not a copy, when it is null, empty or the cache.
        if (news == null || news.size() == 0 || news == this.newsCache) {
            return news;
        }
        // The copy is shallow, so pruning nested news in removeDuplicatesInPlace also changes the
        // caller's items.
        List<RefactorNewsItemModel> output = new ArrayList<>(news);

        if (loadMore) {
            removeDuplicatesInPlace(output);
        } else {
            // A paging refresh skips deduplication because mergeIntoList replaces the whole cache
            // with this list.
            if (!isPagingEnabled()) {
                removeDuplicatesInPlace(output);
            }
        }
        return output;
    }

    private void removeDuplicatesInPlace(List<RefactorNewsItemModel> input) {
        // Walking backwards keeps the indexes of unvisited items valid after a removal.
        for (int i = input.size() - 1; i >= 0; i--) {
            RefactorNewsItemModel itemModelData = input.get(i);
            // A cached item is dropped entirely; an uncached group stays but loses any nested news
            // already cached. Example: a group holding gids A and B, where B is cached, stays with
            // only A.
            if (containsItem(newsCache, input.get(i))) {
                input.remove(i);
            } else if (itemModelData.getData() != null
                    && itemModelData.getData().getNews() != null
                    && itemModelData.getData().getNews().size() > 0) {
                for (int j = itemModelData.getData().getNews().size() - 1; j >= 0; j--) {
                    if (containsItem(newsCache, itemModelData.getData().getNews().get(j))) {
                        itemModelData.getData().getNews().remove(j);
                    }
                }
            }
        }
    }

    /**
     * Collects cached items that match a new stick item: same gid, and either side has null data
     * or the titles are equal.
     */
    private List<RefactorNewsItemModel> findCrossList(List<RefactorNewsItemModel> from, List<RefactorNewsItemModel> to) {
        List<RefactorNewsItemModel> removeal = new ArrayList<>();
        for (RefactorNewsItemModel left : from) {
            for (RefactorNewsItemModel right : to) {
                if (left.getGid().equals(right.getGid())) {
                    if (left.getData() == null || right.getData() == null) {
                        removeal.add(left);
                    } else if (left.getData().getTitle().equals(right.getData().getTitle())) {
                        removeal.add(left);
                    }
                    // Only the first new item with an equal gid is checked; a title mismatch there
                    // still ends the search for that cached item.
                    break;
                }
            }
        }
        return removeal;
    }

    private boolean containsItem(List<RefactorNewsItemModel> data, RefactorNewsItemModel item) {
        // match by gid or module_id, also inside grouped news
        for (RefactorNewsItemModel newsItem : data) {
            // An item matches on an equal non-null gid or an equal non-null module_id; two null
            // ids never match.
            if (item.getGid() != null && newsItem.getGid() != null
                    && item.getGid().equals(newsItem.getGid())) {
                return true;
            } else if (item.getModule_id() != null && newsItem.getModule_id() != null && item.getModule_id().equals(newsItem.getModule_id())) {
                return true;
            }
            // Recursing into a cached group's nested news lets an incoming item match an entry
            // held inside a group.
            if (newsItem.getData() != null && newsItem.getData().getNews() != null
                    && newsItem.getData().getNews().size() > 0) {
                if (containsItem(newsItem.getData().getNews(), item)) {
                    return true;
                }
            }
        }
        return false;
    }

    private long readLastUpdateTime(boolean isMore) {
        // Timestamps are stored per channel, separately for refresh and load-more.
        return SavedListDataStore.ensureTrayInitialized().getRefreshTime(channelId, isMore);
    }

    private void saveLastUpdateTime(boolean isMore, long time) {
        SavedListDataStore.ensureTrayInitialized().saveRefreshTime(channelId, isMore, time);
    }

    private void removeFromCache(RefactorNewsItemModel model) {
        // Groups of type 8 or 14 expand into (nested item, group) pairs and other items into
        // (item, null), so a match can be removed from whichever list holds it; only the first
        // match is removed.
        Observable.from(newsCache)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<RefactorNewsItemModel, Observable<Pair<RefactorNewsItemModel, RefactorNewsItemModel>>>() {
                    @Override
                    public Observable<Pair<RefactorNewsItemModel, RefactorNewsItemModel>> call(final RefactorNewsItemModel refactorNewsItemModelData) {

                        if (refactorNewsItemModelData.getType() == 8
                                || refactorNewsItemModelData.getType() == 14) {
                            return Observable.from(refactorNewsItemModelData.getData().getNews())
                                    .map(new rx.functions.Func1<RefactorNewsItemModel, Pair<RefactorNewsItemModel, RefactorNewsItemModel>>() {
                                        @Override
                                        public Pair<RefactorNewsItemModel, RefactorNewsItemModel> call(RefactorNewsItemModel newsModel) {
                                            return new Pair<>(newsModel, refactorNewsItemModelData);
                                        }
                                    });
                        } else {
                            return Observable.just(new Pair<>(refactorNewsItemModelData, null));
                        }
                    }
                })
                .filter(new rx.functions.Func1<Pair<RefactorNewsItemModel, RefactorNewsItemModel>, Boolean>() {
                    @Override
                    public Boolean call(Pair<RefactorNewsItemModel, RefactorNewsItemModel> refactorNewsItemModelRefactorNewsItemModelPair) {
                        // Matching uses equals on the model, unlike the id comparison in
                        // containsItem.
                        return refactorNewsItemModelRefactorNewsItemModelPair.first.equals(model);
                    }
                })
                .take(1)
                .subscribe(new Action1<Pair<RefactorNewsItemModel, RefactorNewsItemModel>>() {
                    @Override
                    public void call(Pair<RefactorNewsItemModel, RefactorNewsItemModel> refactorNewsItemModelRefactorNewsItemModelPair) {
                        if (refactorNewsItemModelRefactorNewsItemModelPair.second == null) {
                            newsCache.remove(refactorNewsItemModelRefactorNewsItemModelPair.first);
                        } else {
                            refactorNewsItemModelRefactorNewsItemModelPair.second.getData().getNews()
                                    .remove(refactorNewsItemModelRefactorNewsItemModelPair.first);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
