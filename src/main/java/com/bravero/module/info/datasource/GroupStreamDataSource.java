/*
 * Loads the news related to one group id as a single page. loadPage requests the news and lets
 * GroupErrorAction record error codes. It then unwraps the response twice to reach the news list,
 * flattens and recollects it, and lets InterestCategoryAction store the origin gid. Finally it
 * pairs the list with page 2. subscribeOn places the whole request on the io scheduler even though
 * it is declared after the other steps.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class GroupStreamDataSource implements InfoStreamDataSource {

    private String gid;
    /**
     * Written by GroupErrorAction during a load; stays null until a matching error arrives and is
     * not cleared by later loads.
     */
    String errorMessage;

    public GroupStreamDataSource(String gid) {

        this.gid = gid;

    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // The error check runs on the raw response before its data is unwrapped.
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getRelevantNews(gid)
                .doOnNext(GroupErrorAction.create(this))
                .map(NewsModelDataFunc.getInstance())
                .map(InfoStreamDataFunc.getInstance())
                .flatMap(NewsListFlattenFunc.getInstance())
                .toList()
                .doOnNext(InterestCategoryAction.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(GroupPairFunc.getInstance());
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

    public String getErrorMessage() {
        return errorMessage;
    }
}
