/*
 * Serves the user's uploaded videos from WemediaApi.fetchUploadedVideos, twelve per request, with
 * a page counter and a cache of the last received page. A TYPE_LOCAL load returns the cache at
 * once with key 1 when a cache exists; any other load resets to page 1 and fetches. loadFirstPage
 * advances the counter and fetches the next page. Each response is unwrapped twice and split into
 * items; null items are removed, and the rest are collected, stored as the cache and wrapped with
 * key 2.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;

import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class UploadVideoDataSource implements InfoStreamDataSource {
    /**
     * UploadVideoListSetter writes this field, and each response replaces it, so it holds only the
     * latest page.
     */
    List<Object> cachedItems;
    private long lastLoadTime;
    private int page = 1;

    private UploadVideoDataSource() {
    }

    public static UploadVideoDataSource create() {
        return new UploadVideoDataSource();
    }


    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        Observable<Pair<Integer, InfoStreamDataList>> result;
        // When there is no cache yet, a TYPE_LOCAL load falls through to a network load from page
        // 1.
        if (loadType == InfoStreamContract.LoadType.TYPE_LOCAL && cachedItems != null) {
            result = Observable.just(new Pair(
                    1,
                    new InfoStreamDataList<>(cachedItems)
            ));
        } else {
            lastLoadTime = System.currentTimeMillis();
            page = 1;
            result = requestPage(page);
        }
        return result;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage(int page) {
        return ApiClientFactory.
                getApiOfType(7, WemediaApi.class).
                fetchUploadedVideos(page, 12).
                map(ModelPayloadExtractor.getInstance()).
                map(UploadResultDataExtractor.getInstance()).
                subscribeOn(rx.schedulers.Schedulers.io()).
                flatMap(UploadListToObservable.getInstance()).
                filter(UploadVideoFilter.getInstance()).
                cast(Object.class).
                toList().
                doOnNext(UploadVideoListSetter.create(this)).
                map(UploadVideoPairMapper.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // For example, after loadPage the counter is 1, so the first call here requests page 2 and
        // the next call requests page 3.
        page++;
        return requestPage(page);
    }

    @Override
    public long getLastUpdateTime() {
        return lastLoadTime;
    }

    @Override
    public boolean accepts(Object data) {
        return false;
    }
}
