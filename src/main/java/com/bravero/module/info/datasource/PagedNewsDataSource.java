/*
 * Loads subject news page by page and emits each page as a Pair keyed 2. A reload resets the page
 * counter to 1, and a first-page load advances it. The request is sent on the io scheduler and its
 * envelope is unwrapped twice into a plain list. Errors are printed and then passed on.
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

public class PagedNewsDataSource implements InfoStreamDataSource {
    /**
     * Starts at 0, so on a fresh instance loadFirstPage asks for page 1 and a second call asks for
     * page 2. A reload sets it back to 1.
     */
    private int pageIndex = 0;

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        return loadPage(false).subscribeOn(rx.schedulers.Schedulers.io()).map(PagedListToPairFunc.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return loadPage(true).subscribeOn(rx.schedulers.Schedulers.io()).map(PagedPairWrapper.getInstance());
    }

    private Observable<List<RefactorNewsItemModel>> loadPage(boolean isBearBoy) {
        // The counter moves as this Observable is built, before any subscription.
        Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> retroRequestObservable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getBtimeSubjectNews(nextPageIndex(isBearBoy));
        return retroRequestObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).map(PagedModelDataExtractor.getInstance()).map(PagedInfoStreamListDataExtractor.getInstance()).doOnError(PagedStackTraceLogger.getInstance());
    }

    private int nextPageIndex(boolean isBearBoy) {
        if (isBearBoy)
            pageIndex++;
        else
            pageIndex = 1;
        return pageIndex;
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
