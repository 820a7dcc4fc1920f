package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelDataSource3 implements InfoStreamDataSource {

    String cid = "";
    /**
     * Reset to 2 on every fetch and used as the page key by ChannelPairFunc.
     */
    int page = 2;
    /**
     * Static and shared by every instance; CopyOnWriteArrayList lets readers iterate while
     * ChannelCacheAction appends.
     */
    static List<ChannelModel> channels = new CopyOnWriteArrayList<>();

    public ChannelDataSource3(String cid) {

        this.cid = cid;

    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {

        return loadChannels();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {

        return null;

    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object action) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadChannels() {

        // Each channel ends up marked selected only if its cid equals this source's cid.
        return fetchChannels()
                .flatMap(ChannelListFlattenFunc.getInstance())
                .map(ChannelSelectFunc.create(this))
                .cast(Object.class)
                .toList()
                .g(ChannelPairFunc.create(this));
    }

    private Observable<List<ChannelModel>> fetchChannels() {
        page = 2;

        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getBestChannels("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ChannelModelDataFunc.getInstance())
                .doOnNext(ChannelCacheAction.getInstance());

    }

}
