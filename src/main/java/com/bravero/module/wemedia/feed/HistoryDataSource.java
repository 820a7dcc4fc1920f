/*
 * Info-stream data source for read history that pages through fetchHistoryList. Each load unwraps
 * the ModelBase reply, drops replies without data, raises page on completion, tags each item
 * through HistoryListMapper, emits the items one by one for GroupTransformer and pairs each
 * regrouped list with 2. loadPage restarts at page 1 while loadFirstPage keeps the counter: after
 * a loadPage completes, page is 2, so the next loadFirstPage asks for page 2.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.group.GroupTransformer;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class HistoryDataSource implements InfoStreamDataSource {

    int page = 1;

    static boolean deleteMode = false;

    private long lastRequestTime;

    public static void setDeleteMode(boolean deleteMode) {
        HistoryDataSource.deleteMode = deleteMode;
    }

    public static HistoryDataSource newInstance() {
        return new HistoryDataSource();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        page = 1;
        lastRequestTime = System.currentTimeMillis();
        return buildRequest();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        lastRequestTime = System.currentTimeMillis();
        return buildRequest();
    }

    @Override
    public long getLastUpdateTime() {
        return lastRequestTime;
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> buildRequest() {
        // The page increment runs on the main thread after observeOn, and because it follows
        // filter it also fires when the reply had no data; an error skips it and leaves page
        // unchanged.
        return ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .fetchHistoryList(page)
                .map(HistoryModelDataFunc.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(HistoryNonEmptyFilter.getInstance())
                .doOnCompleted(HistoryPageIncrementAction.create(this))
                .map(InfoStreamDataExtractor.getInstance())
                .map(HistoryListMapper.getInstance())
                .flatMap(HistoryListToObservable.getInstance())
                .compose(GroupTransformer.create())
                .map(HistoryPairFunc.getInstance());
    }
}
