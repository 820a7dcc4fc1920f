/*
 * Loads the discovery response in a single request on the io scheduler and turns it into up to
 * three titled groups. These are emitted as one InfoStreamDataList paired with 2. The source keeps
 * no paging state, so every call fetches the same endpoint afresh.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.DiscoverData;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class DiscoverDataSource implements InfoStreamDataSource {

    public DiscoverDataSource() {}

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        Observable<ModelBase<DiscoverData>> observable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getDiscovery();
        // The steps run in this order: unwrap ModelBase, build groups in DiscoverGroupMapper, then
        // wrap the list and pair it in DiscoverListMapper.
        return observable.subscribeOn(rx.schedulers.Schedulers.io()).map(DiscoverDataExtractor.getInstance()).map(DiscoverGroupMapper.getInstance()).map(DiscoverListMapper.getInstance());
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
