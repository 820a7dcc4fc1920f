/*
 * Loads a media channel's news items from WemediaApi.fetchPersonalMedia for a given cid and tag
 * id, twenty per request. The instance holds two cursors: pageIndex, and lastPdate, which is the
 * pdate of the last item received. loadPage resets both and fetches from the start, while
 * loadFirstPage increments pageIndex and fetches again with the stored lastPdate. Responses whose
 * list is null or empty are dropped; the others update lastPdate and are wrapped as a page Pair
 * with key 2.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;

import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class WeMediaChannelDataSource implements InfoStreamDataSource {
    private String cid;
    private int tagId;
    /**
     * This field is package-visible so that ChannelCursorUpdater can set it after each non-empty
     * page.
     */
    String lastPdate;
    private int pageIndex;

    /**
     * The factory sets cid and tagId through the public setters; both are read on each request, so
     * changing them later affects the loads that follow.
     */
    public static WeMediaChannelDataSource create(String cid, int tagId) {
        WeMediaChannelDataSource dataSource = new WeMediaChannelDataSource();
        dataSource.setCid(cid);
        dataSource.setTagId(tagId);
        return dataSource;
    }

    private WeMediaChannelDataSource() {

    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        lastPdate = "";
        pageIndex = 1;

        return requestChannel();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        pageIndex++;

        return requestChannel();
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestChannel() {
        // If the response list is empty, ChannelListFilter drops it and the Observable completes
        // without emitting a page.
        return ApiClientFactory.
                getApiOfType(7,WemediaApi.class).
                fetchPersonalMedia(
                        cid,
                        tagId,
                        20,
                        lastPdate,
                        "app",
                        pageIndex,
                        "0"
                ).
                map(ChannelModelExtractor.getInstance()).
                subscribeOn(rx.schedulers.Schedulers.io()).
                filter(ChannelListFilter.getInstance()).
                doOnNext(ChannelCursorUpdater.create(this)).
                filter(ChannelNotNullFilter.getInstance()).
                map(ChannelPairMapper.getInstance());
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object data) {
        return false;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
