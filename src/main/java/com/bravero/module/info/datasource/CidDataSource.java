/*
 * Fetches the service list for one cid and emits it as a single Pair keyed 2, after unwrapping the
 * response envelope and dropping a null payload. Only loadPage makes a request.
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

import java.util.List;

public class CidDataSource implements InfoStreamDataSource {
    private String cid;

    public CidDataSource(String cid){
        this.cid = cid ;
    }


    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {


        // The raw cast lets the API result be treated as an envelope of news items. A type
        // mismatch would only show up as a ClassCastException later in the chain.
        Observable<ModelBase<List<RefactorNewsItemModel>>> retroRequestObservable = (Observable) ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getServiceList(cid);

        return retroRequestObservable.subscribeOn(rx.schedulers.Schedulers.io()).map(CidModelDataExtractor.getInstance()).filter(CidNonNullFilter.getInstance()).map(CidPairWrapper.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Returns null rather than an empty Observable, so a caller must check before subscribing.
        return null;
    }

    @Override
    public boolean accepts(Object key) {
        return false;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }
}
