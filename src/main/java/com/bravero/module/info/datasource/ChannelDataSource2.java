/*
 * Loads a channel's news from the remote API in pages and tags each page with key 1 for the
 * info-stream contract. A reload through loadPage(LoadType) resets the page counter to 1, and
 * loadFirstPage advances it. The request built with that counter is sent on the io scheduler and
 * unwrapped from its response envelope. Errors are printed and still passed on to the subscriber.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class ChannelDataSource2 implements InfoStreamDataSource {
    /**
     * Starts at 0, so the first call that advances it requests page 1. Both load paths share this
     * one counter.
     */
    private int pageIndex = 0;
    private String cid, isPaging, uid, parentId, protocol;


    public ChannelDataSource2(String cid, String isPaging, String uid, String parentId, String protocol){
        this.cid = cid;
        this.isPaging = isPaging;
        this.uid = uid;
        this.parentId = parentId;
        this.protocol = protocol;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        return loadPage(false).subscribeOn(rx.schedulers.Schedulers.io()).map(ChannelFirstPairWrapper.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return loadPage(true).subscribeOn(rx.schedulers.Schedulers.io()).map(ChannelPairWrapper.getInstance());
    }

    private Observable<InfoStreamDataList<RefactorNewsItemModel>> loadPage(boolean isBearBoy) {

        // The page counter moves when this Observable is built, not when it is subscribed.
        // Building one and never subscribing still shifts the next page.
        Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> retroRequestObservable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getGovernmentNews(cid, uid, isBearBoy ? "2" : "1", Integer.toString(nextPageIndex(isBearBoy)), parentId, protocol);
        return retroRequestObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).map(ChannelModelDataExtractor.getInstance()).doOnError(ChannelStackTraceLogger.getInstance());
    }



    private int nextPageIndex(boolean isBearBoy) {
        if (isBearBoy)
            pageIndex ++ ;
        else
            pageIndex = 1;
        return pageIndex;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object key) {
        return false;
    }
}
