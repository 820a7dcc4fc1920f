package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class ChannelDataSource implements InfoStreamDataSource{

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        Observable<ModelBase<List<ChannelModel>>>  observable= ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getInterestChannels();
        // The listener receives the whole unwrapped list before the items continue toward
        // ChannelListMapper.
        return observable.map(ChannelDataExtractor.getInstance()).doOnNext(ChannelLoadConsumer.create(this)).flatMap(ChannelListToObservable.getInstance()).cast(Object.class).toList().g(ChannelListMapper.getInstance());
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

    public interface ChannelLoadListener {
        void onChannelsLoaded(List<ChannelModel> channels);
    }

    /**
     * Must be set before loadPage emits, because ChannelLoadConsumer calls it without a null
     * check.
     */
    ChannelLoadListener listener;

    public void setListener(ChannelLoadListener listener){
        this.listener = listener;
    }
}
