/*
 * Loads pages of a topic's live list, five per request, for a fixed tid and type. loadPage
 * restarts at page 1 and loadFirstPage moves one page on; both go through requestPage. The stream
 * requests on the io scheduler, unwraps and filters the payload, formats dates, then rewraps the
 * list into a Pair. pageNumber is shared with DateFormatAction, which lowers it after an empty
 * page.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.module.live.LiveApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class InfoStreamSource implements InfoStreamDataSource {

    private String tid, type;
    /**
     * Set when a request is built, not when it finishes; getLastUpdateTime reports it.
     */
    private long lastRequestTime;

    /**
     * Current page; package-private so DateFormatAction can step it back.
     */
    int pageNumber;

    private InfoStreamSource() {
    }

    public static InfoStreamSource create(String tid, String type) {
        InfoStreamSource instance = new InfoStreamSource();
        instance.tid = tid;
        instance.type = type;
        return instance;
    }


    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        lastRequestTime = System.currentTimeMillis();
        pageNumber = 1;
        return requestPage(pageNumber);
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        lastRequestTime = System.currentTimeMillis();
        // Advances before the request; if that page comes back empty, DateFormatAction undoes the
        // step.
        pageNumber++;
        return requestPage(pageNumber);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage(int page) {
        // The last argument asks for five items per page.
        return ApiClientFactory.getApiOfType(7, LiveApi.class)
                .getTopicLiveList(tid, type, page, 5)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ModelDataExtractor.getInstance())
                .filter(DataPresenceCheck.getInstance())
                .doOnNext(DateFormatAction.create(this))
                .map(InfoStreamListExtractor.getInstance())
                .map(PairWrapper.getInstance());
    }

    @Override
    public long getLastUpdateTime() {
        return lastRequestTime;
    }
}
