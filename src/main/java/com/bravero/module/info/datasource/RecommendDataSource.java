/*
 * Fetches the exploration list for one cid on the io scheduler and emits it once as an
 * InfoStreamDataList paired with 1. No paging state is kept, so repeated loadPage calls repeat the
 * same request.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.DiscoverRecommendData;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class RecommendDataSource implements InfoStreamDataSource {

    private final String cid;

    public RecommendDataSource(String cid) {
        this.cid = cid;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        Observable<ModelBase<List<DiscoverRecommendData>>> observable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getExploration(cid);
        // The payload is unwrapped by RecommendDataExtractor and passed unchanged into
        // RecommendListMapper, so the groups hold the DiscoverRecommendData items exactly as the
        // API returned them.
        return observable.subscribeOn(rx.schedulers.Schedulers.io()).map(RecommendDataExtractor.getInstance()).map(RecommendListMapper.getInstance());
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
