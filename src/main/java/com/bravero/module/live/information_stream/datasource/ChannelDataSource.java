/*
 * Fetches pages of a channel's feed as RxJava streams, asking for a live list when the channel's
 * pid is "3" and for a news list otherwise. loadPage starts over by clearing offset, retroPage and
 * lastPdate, while loadFirstPage keeps that paging state; both go through fetchPage. The returned
 * stream runs the request on the io scheduler, unwraps the response, drops missing payloads, then
 * runs the list through a fixed chain of side-effect steps and a tagging transform that turns it
 * into a Pair. Refresh and load-more keep separate page counters and separate saved refresh times,
 * keyed by channelKey.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.module.live.information_stream.ChannelCidResolver;
import com.bravero.module.live.model.Channel;

import common.utils.cache.AppConfigStore;
import common.utils.cache.SavedListDataStore;
import common.utils.db.NewsListDbHelper;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;

import rx.Observable;

import java.util.Iterator;
import java.util.List;

/**
 * Channel新闻列表数据源
 *
 */
public class ChannelDataSource implements InfoStreamDataSource {

    /**
     * Resolved form of the channel cid; it keys the saved refresh times, and ChannelItemTagger
     * reads it directly to write onto each item.
     */
    String channelKey;

    /**
     * Page counters, index 0 for refresh and 1 for load-more; getNextPageNumber hands them out and
     * advances them.
     */
    private int[] pageCounters = new int[]{1, 1};
    private final String typeId = "12";

    /**
     * 1 when the channel's strategy is "1", else 0; it is sent with news requests and decides
     * whether lastPdate is tracked.
     */
    int strategyMode = 1;
    /**
     * Running count of items received since the last loadPage; ChannelFetchCounter adds each
     * page's size, and the news request sends it.
     */
    int offset = 0;

    /**
     * Page number for the live-list request; loadPage puts it back to 1.
     */
    int retroPage = 1;

    /**
     * Publish date of the last item of the latest strategy-1 page, sent with the next news
     * request; empty after loadPage.
     */
    String lastPdate = "";
    Channel channel;

    private ChannelDataSource() {
    }

    public static ChannelDataSource create(Channel channel) {
        ChannelDataSource instance = new ChannelDataSource();
        instance.setChannelKey(channel.getCid());
        instance.setChannel(channel);
        instance.strategyMode = "1".equals(channel.getStrategy()) ? 1 : 0;
        return instance;
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    public String getChannelName() {
        return this.channel == null ? "" : this.channel.getCname();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        if (channel != null) {
            ActionLogger.logListLoad(channel.getCid(), channel.getPid(), "", "0", "1");
        }
        // Starting over clears the offset, live-list page and remembered date, so this request
        // does not continue from earlier pages.
        offset = 0;
        retroPage = 1;
        lastPdate = "";
        return fetchPage(false);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        if (channel != null) {
            ActionLogger.logListLoad(channel.getCid(), channel.getPid(), "", "0", "2");
        }
        // Passes loadMore as true, so this path uses the load-more page counter and refresh time
        // and keeps offset, retroPage and lastPdate.
        return fetchPage(true);
    }

    @Override
    public long getLastUpdateTime() {
        // The newer of the refresh and load-more saved times.
        return Math.max(getCacheTime(true), getCacheTime(false));
    }


    private void setChannelKey(String cid) {
        channelKey = ChannelCidResolver.resolve(cid);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> fetchPage(boolean loadMore) {

        String localOrPlaceName = null;
        // Local channels send a city from app config, picked by the local news type; place
        // channels send their own name; all others send null.
        if ("local".equals(channel.getStyle())) {
            if (AppConfigStore.getLocalNewsType() == 0) {
                localOrPlaceName = AppConfigStore.getLocalCityName();
            } else {
                localOrPlaceName = AppConfigStore.getLocalCity();
            }
        } else if ("place".equals(channel.getStyle())) {
            localOrPlaceName = channel.getCname();
        }

        Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> channelListObservable;
        if (channel != null && !TextUtils.isEmpty(channel.getPid()) && channel.getPid().equals("3")) { //直播频道请求直播列表
            // The first load-more after a start-over moves from page 1 to 2; otherwise retroPage
            // is sent as it stands. Example: after loadPage retroPage is 1, and loadFirstPage
            // sends 2; advanceRetroPage raises it from there.
            retroPage += (loadMore && retroPage == 1) ? 1 : 0;
            channelListObservable = ApiClientFactory.getApiOfType(7, ApiService.class).getLiveList(channel.getCid(), retroPage);
        } else {
            // Load-more sends 2 and refresh sends 1 as the mode argument; getNextPageNumber runs
            // here, so every news request advances that mode's counter.
            channelListObservable = ApiClientFactory.getApiOfType(7).getNewsList(channelKey, localOrPlaceName, getNextPageNumber(loadMore), String.valueOf(strategyMode),
                    typeId, channel.getPid(), getChannelName(), ActivityUtil.getClientParam(), offset, loadMore ? 2 : 1, lastPdate);
        }
        return
                channelListObservable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .map(ChannelModelDataExtractor.getInstance())
                        .filter(ChannelDataPresenceCheck.getInstance())
                        .doOnNext(ChannelFetchCounter.create(this))
                        .doOnNext(DataListAction.create(this))
                        .doOnNext(AppendDataListAction.create(this, loadMore))
                        .doOnNext(ReplaceDataListAction.create(this))
                        .compose(getObservableTransform())
                        .doOnNext(PairFlagAction.create(this, loadMore))
                        .doOnNext(PairShowAction.create(this, loadMore));
    }

    static void advanceRetroPage(ChannelDataSource source, InfoStreamDataList it) {
        source.retroPage++;
    }

    static void dropStickyItems(ChannelDataSource source, boolean loadMore, InfoStreamDataList it) {
        source.removeStickyItems(loadMore, it.getData());
    }

    // 记录最后一条的发布时间，作为下一次请求的参数
    static void rememberLastPdate(ChannelDataSource source, InfoStreamDataList it) {
        // Only strategy 1 tracks the date. An empty page, or a last item without data, keeps the
        // previous value.
        if (source.strategyMode == 1) {
            int size = it.getData().size();
            // The page passed the null-data filter, so size() is safe; only the last item's date
            // is kept, for example items dated A, B, C leave C's pdate.
            if (size > 0 && ((RefactorNewsItemModel) it.getData().get(size - 1)).getData() != null) {
                source.lastPdate = ((RefactorNewsItemModel) it.getData().get(size - 1)).getData().getPdate();
            }
        }
    }

    /**
     * Saves the current time as this mode's refresh time, which restarts the three-hour window
     * checked in getNextPageNumber.
     */
    static void saveRefreshTime(ChannelDataSource source, boolean loadMore, Pair it) {
        source.setCacheTime(loadMore, System.currentTimeMillis());
    }

    static void saveItems(ChannelDataSource source, boolean loadMore, Pair it) {
        // The Pair's second element holds the list; saveAsync ignores a null or empty one.
        source.saveAsync(((InfoStreamDataList) it.second).getData(), loadMore);
    }

    private void saveAsync(List<RefactorNewsItemModel> infoStreamDataList, boolean loadMore) {
        if (null == infoStreamDataList || infoStreamDataList.size() == 0) {
            return;
        }
        // The write is handed to ActivityUtil.runTask through ListFlagAction rather than done
        // inline in the stream.
        ActivityUtil.runTask(ListFlagAction.create(this, infoStreamDataList, loadMore));
    }

    static void saveToDatabase(ChannelDataSource source, List infoStreamDataList, boolean loadMore) {
        // Stores under the raw channel cid, not channelKey, along with the mode and whether the
        // strategy is 1.
        NewsListDbHelper.getInstance().saveNewsList(infoStreamDataList, source.channel.getCid(), loadMore, source.isStrategyOne());
    }

    final boolean isStrategyOne() {
        return strategyMode == 1;
    }

    private void removeStickyItems(boolean loadMore, List<RefactorNewsItemModel> it) {
        // Only load-more pages lose sticky items (is_stick == 1); removal goes through the
        // iterator so the list changes in place without a ConcurrentModificationException, and
        // items with null data stay.
        if (loadMore) {
            Iterator<RefactorNewsItemModel> iterator = it.iterator();
            while (iterator.hasNext()) {
                RefactorNewsItemModel model = iterator.next();
                if (model.getData() != null && model.getData().getIs_stick() == 1) {
                    iterator.remove();
                }
            }
        }
    }

    private Observable.Transformer<InfoStreamDataList<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> getObservableTransform() {
        return ChannelObservableTransform.create(this);
    }

    private long getCacheTime(boolean isLoadMore) {
        // Refresh times are kept per channelKey and per mode in SavedListDataStore.
        return SavedListDataStore.ensureTrayInitialized().getRefreshTime(channelKey, isLoadMore);
    }

    private void setCacheTime(boolean isLoadMore, long time) {
        SavedListDataStore.ensureTrayInitialized().saveRefreshTime(channelKey, isLoadMore, time);
    }


    private int getNextPageNumber(boolean isLoadMore) {
        long now = System.currentTimeMillis();
        // When more than 10800000 ms (three hours) have passed since this mode's saved refresh
        // time, the counter restarts at 1.
        if (now - getCacheTime(isLoadMore) > 10800000L)
            pageCounters[isLoadMore ? 1 : 0] = 1;
        // Returns the current value, then advances it. Example: a counter of 4 within three hours
        // returns 4 and leaves 5; after a longer gap it resets, returns 1 and leaves 2.
        return pageCounters[isLoadMore ? 1 : 0]++;
    }


    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
