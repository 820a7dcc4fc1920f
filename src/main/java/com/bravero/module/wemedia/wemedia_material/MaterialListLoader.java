package com.bravero.module.wemedia.wemedia_material;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiFactory;

import rx.Observable;

import java.util.List;

/**
 * Pages through image materials 10 at a time. toPageResult advances pageIndex after each delivered
 * page.
 */
public class MaterialListLoader implements InfoStreamDataSource {

    int pageIndex = 1;
    private int pageSize = 10;

    public static MaterialListLoader create() {
        return new MaterialListLoader();
    }

    /**
     * Every load type restarts from page 1.
     */
    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        pageIndex = 1;
        return requestPage();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // While pageIndex is still 1, emits (2, null) without a request. After a page has loaded,
        // it fetches the page at the current index.
        return pageIndex == 1 ? Observable.just(new Pair<>(2, null)) : requestPage();
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage() {
        return ApiFactory.getApiOfType(7, WemediaApi.class)
                .fetchImageMaterials(pageIndex, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ModelDataExtractor.getInstance())
                .flatMap(ListObservableFunc.getInstance())
                .cast(Object.class)
                .toList()
                .g(ListFilterFunc.create(this));
    }

    // Wraps a loaded page and advances to the next page index.
    static Pair toPageResult(MaterialListLoader loader, List items) {
        // After page 1 is delivered, the next request asks for page 2.
        loader.pageIndex++;
        return new Pair<>(2, new InfoStreamDataList<>(items));
    }

    @Override
    public long getLastUpdateTime() {
        // Always 0.
        return 0;
    }

    @Override
    public boolean accepts(Object data) {
        // Accepts no data.
        return false;
    }
}
