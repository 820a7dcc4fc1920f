/*
 * Loads one user's follow list from WemediaApi.fetchFollowing, twenty per request, paging with a
 * lastId cursor and caching the last page. A TYPE_LOCAL load returns the cache with key 1 when a
 * cache exists; other loads clear the cursor, record the time and fetch. loadFirstPage fetches
 * with the current lastId. LastIdUpdater advances the cursor from the raw response before null
 * items are filtered out, and WeMediaItemsSetter then replaces the cache with the filtered page.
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

public class WeMediaUserDataSource implements InfoStreamDataSource {
    private String userId;
    /**
     * lastId and cachedItems are package-visible so that LastIdUpdater and WeMediaItemsSetter can
     * write them from the response chain.
     */
    String lastId;
    private long lastLoadTime;
    List<Object> cachedItems;

    public static WeMediaUserDataSource create(String userId) {
        WeMediaUserDataSource dataSource = new WeMediaUserDataSource();
        dataSource.setUid(userId);
        return dataSource;
    }

    private WeMediaUserDataSource() {

    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        Observable<Pair<Integer, InfoStreamDataList>> result;
        if (loadType == InfoStreamContract.LoadType.TYPE_LOCAL && cachedItems != null) {
            result = Observable.just(new Pair(
                    1,
                    new InfoStreamDataList<>(cachedItems)
            ));
        } else {
            lastLoadTime = System.currentTimeMillis();

            lastId = "";

            // lastId is cleared before this request, so any cursor from earlier pages is discarded
            // and LastIdUpdater sets it again from this response.
            result = requestPage(lastId);
        }
        return result;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage(String id) {
        return ApiClientFactory.
                getApiOfType(7, WemediaApi.class).
                fetchFollowing(userId, id, 20).
                map(WeMediaDataExtractor.getInstance()).
                subscribeOn(rx.schedulers.Schedulers.io()).
                doOnNext(LastIdUpdater.create(this)).
                flatMap(ListToObservable.getInstance()).
                filter(WeMediaNonNullFilter.getInstance()).
                cast(Object.class).
                toList().
                doOnNext(WeMediaItemsSetter.create(this)).
                map(WeMediaPairMapper.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // The cursor is not reset here: the request sends whatever LastIdUpdater stored last, and
        // if the last response had no usable last value, the same cursor is sent again.
        return requestPage(lastId);
    }

    @Override
    public long getLastUpdateTime() {
        return lastLoadTime;
    }

    @Override
    public boolean accepts(Object data) {
        return false;
    }

    public void setUid(String userId) {
        this.userId = userId;
    }
}
