/*
 * Loads pages of related news for one room and type from LiveApi. loadStreams requests the current
 * page, keeps only valid responses whose data is a non-empty list, and wraps that list with
 * PageListWrapper. When the stream completes, PageIncrementer moves page forward. loadPage
 * restarts at page 1, while loadFirstPage keeps whatever page was reached, so repeated
 * loadFirstPage calls walk through the pages.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.live.LiveApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class PagedDataSource implements InfoStreamDataSource {

    private String roomId, type;
    private long lastLoadTime;
    /**
     * Starts at 1; PageIncrementer, in this package, increments it directly.
     */
    int page = 1;

    public PagedDataSource(String key, String type) {
        this.roomId = key;
        this.type = type;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType type) {
        // Reset before the request is built, so this call asks for page 1.
        page = 1;
        lastLoadTime = System.currentTimeMillis();
        return loadStreams();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        lastLoadTime = System.currentTimeMillis();
        return loadStreams();
    }

    @Override
    public long getLastUpdateTime() {
        return lastLoadTime;
    }

    @Override
    public boolean accepts(Object item) {
        // Accepts no items; always false.
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadStreams() {
        // page is read when this chain is built. On normal completion doOnCompleted adds one, so a
        // completed request for page 1 leaves page at 2; an error does not advance it.
        return ApiClientFactory.getApiOfType(7, LiveApi.class)
                .getRelatedNews(type, roomId, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(PageResponseValidator.getInstance())
                .map(PageResponseExtractor.getInstance())
                .filter(NonEmptyListFilter.getInstance())
                .doOnCompleted(PageIncrementer.create(this))
                .map(PageListWrapper.getInstance());
    }
}
