/*
 * Fetches the best-channel data for one cid and emits it once, unwrapped, mapped, flattened and
 * regathered into a single wrapped list.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class GovernmentDataSource implements InfoStreamDataSource {

    private String cid;

    public GovernmentDataSource(String cid) {
        this.cid = cid;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        // The chain unwraps ModelBase, applies ChannelDataFunc, splits items with flatMap and
        // collects them with toList. subscribeOn(io) still moves the request onto the io scheduler
        // even though it sits late in the chain.
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getBestChannel(cid).map(ModelUnwrapper.getInstance()).map(ChannelDataFunc.getInstance()).flatMap(ListToObservableFunc2.getInstance()).toList().subscribeOn(rx.schedulers.Schedulers.io()).map(ListWrapFunc.getInstance());
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return null;
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }
}
