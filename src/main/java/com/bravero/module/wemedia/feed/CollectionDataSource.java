/*
 * Info-stream data source for the collection list: each load builds an Rx chain that fetches one
 * page of fetchCollectionList, splits it into items, regroups them with GroupTransformer and emits
 * the results as pairs. The page counter belongs to the instance; loadPage resets it and
 * loadFirstPage keeps it. deleteMode is static and so shared by every instance.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.group.GroupTransformer;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class CollectionDataSource implements InfoStreamDataSource {

    /**
     * Page sent by the next request; loadPage resets it to 1, and the completion action built in
     * buildRequest is given this instance.
     */
    int page = 1;

    private long lastRequestTime;

    /**
     * Static, so toggling it changes the items of every instance; markItems reads it when it runs,
     * not when the request is built.
     */
    static boolean deleteMode = false;

    public static void setDeleteMode(boolean deleteMode) {
        CollectionDataSource.deleteMode = deleteMode;
    }

    private CollectionDataSource() {
    }

    public static CollectionDataSource newInstance() {
        return new CollectionDataSource();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // loadType is not consulted: each call restarts from page 1 and stamps the request time.
        page = 1;
        lastRequestTime = System.currentTimeMillis();
        return buildRequest();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Does not reset page, so it requests whatever page the counter holds now.
        lastRequestTime = System.currentTimeMillis();
        return buildRequest();
    }

    @Override
    public long getLastUpdateTime() {
        return lastRequestTime;
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> buildRequest() {
        // The HTTP call runs on the io scheduler and every step after observeOn, the completion
        // action included, runs on the main thread; because doOnCompleted follows filter, it also
        // fires when the filter drops the reply.
        return ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .fetchCollectionList(page)
                .map(BaseDataExtractor.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(InfoStreamListExtractor.getInstance())
                .doOnCompleted(PageCounterIncrementer.create(this))
                .map(InfoStreamDataExtractor2.getInstance())
                .map(InfoStreamPairMapper.getInstance())
                .flatMap(InfoStreamListToObservable.getInstance())
                .compose(GroupTransformer.create())
                .map(InfoStreamDataPairMapper.getInstance());
    }

    static Boolean hasData(InfoStreamDataList dataList) {
        return dataList != null && dataList.getData() != null;
    }

    /** Tags each collected item for click statistics and the current delete mode. */
    static List markItems(List itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) != null) {
                ((RefactorNewsItemModel) itemList.get(i)).setHomepage("collection_collectionlist_click");
                ((RefactorNewsItemModel) itemList.get(i)).setDelete(deleteMode);
                // Example: module 2 stays 2, while 0, 3 or any other value becomes 1.
                if (((RefactorNewsItemModel) itemList.get(i)).getModule() != 2) {
                    ((RefactorNewsItemModel) itemList.get(i)).setModule(1);
                }
            }
        }
        return itemList;
    }

    static Pair toPair(List itemList) {
        return new Pair<>(2, new InfoStreamDataList<>(itemList));
    }
}
