/*
 * Loads subject news for one cid and channel type, page by page. Both load methods call
 * requestPage, which asks the remote API for the page number that nextPage returns. requestPage
 * unwraps the response, stamps the items with channelType and prints any error. Each result is
 * paired with 1, whichever page was fetched. pageNo belongs to each instance, so the order of
 * loadPage and loadFirstPage calls decides which page is requested.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.net.ApiClientFactory;
import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

public class NewsStreamDataSource implements InfoStreamDataSource {
    String channelType;
    private String cid;
    /**
     * Starts at 0, so calling loadFirstPage before any loadPage still requests page 1.
     */
    private int pageNo = 0;
    private String isPaging;

    public NewsStreamDataSource(String cid, String channelType, String isPaging) {
        this.cid = cid;
        this.channelType = channelType;
        this.isPaging = isPaging;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {

        // Passes false, which resets pageNo to 1, so every call here requests page 1.
        return requestPage(false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(PairWrapFunc.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {

        // Passes true, which advances pageNo; after a loadPage call, repeated calls here request
        // page 2, then 3, and so on.
        return requestPage(true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(NewsStreamPairFunc.getInstance());
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object action) {
        return false;
    }

    private Observable<InfoStreamDataList<RefactorNewsItemModel>> requestPage(boolean loadMore) {

        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getSubjectNews(cid, channelType, isPaging, nextPage(loadMore))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(InfoModelDataFunc.getInstance())
                .doOnNext(NewsStreamDataAction.create(this))
                .doOnError(PrintStackTraceAction.getInstance());

    }

    // Loading more advances the page, otherwise paging restarts at the first page.
    private int nextPage(boolean loadMore) {
        if (loadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        return pageNo;
    }
}
