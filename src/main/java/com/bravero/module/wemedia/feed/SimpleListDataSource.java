/*
 * Info-stream data source that fetches the message list, sending its page counter as
 * refresh_total. Each load collects every item of one reply into a single list and emits it once,
 * paired with 2.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

/**
 * Simple nothing-special list data source
 */
public class SimpleListDataSource implements InfoStreamDataSource {

    /**
     * Starts at 0, so a loadFirstPage before any loadPage sends refresh_total 0.
     */
    int page;

    private SimpleListDataSource() {

    }

    public static SimpleListDataSource newInstance() {
        return new SimpleListDataSource();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        page = 1;
        return requestPage(false);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return requestPage(true);
    }

    @Override
    public long getLastUpdateTime() {
        // No request time is kept, so this returns 0 every time.
        return 0;
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage(boolean isLoadMore) {
        // There is no subscribeOn, so the call runs on the subscribing thread. When the filter
        // drops a null or empty reply, toList still emits an empty list, and the page increment
        // still runs on completion.
        return ApiClientFactory
                .getApiOfType(7, WemediaApi.class)
                .fetchMessageList(page)
                .map(ModelDataFunc.getInstance())
                .filter(NonEmptyListFilter.getInstance())
                .doOnCompleted(PageIncrementAction.create(this))
                .flatMap(ListToObservableFunc.getInstance())
                .cast(Object.class)
                .toList()
                .map(SimpleListPairFunc.getInstance());
    }
}
