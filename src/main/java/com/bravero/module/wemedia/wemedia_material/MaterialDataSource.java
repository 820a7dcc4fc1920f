/*
 * Pages video materials from the Wemedia API into an info-stream list. The page field acts as the
 * cursor: loadPage resets it to 1 and requests that page, and each successful response raises it
 * by one through PageMapper and toPage, so a later loadFirstPage call fetches the next page.
 * buildRequest reads page when the request is built, and an error response leaves it unchanged.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

public class MaterialDataSource implements InfoStreamDataSource {

    int page = 1;
    private int pageSize = 10;


    public static MaterialDataSource create() {
        return new MaterialDataSource();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        page = 1;
        return buildRequest();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Before any page has been requested, emit an empty result instead of loading
        if (page == 1) {
            return Observable.just(new Pair(Integer.valueOf(2), null));
        }
        return buildRequest();
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> buildRequest() {

        WemediaApi api = ApiClientFactory.getApiOfType(7, WemediaApi.class);

        // toList gathers the items of one response into a single List, so PageMapper and the page
        // increment run once per response.
        Observable<Object> allVideoMaterials = api.fetchVideoMaterials(page, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).map(ModelDataGetter.getInstance()).flatMap(ListObservableFunc2.getInstance()).cast(Object.class).toList();
        return allVideoMaterials.map(PageMapper.create(this));
    }

    static Pair toPage(MaterialDataSource source, List items) {
        // The page is incremented even for an empty list; for example, page 3 with no items still
        // becomes 4.
        source.page++;
        return new Pair<>(2, new InfoStreamDataList<>(items));
    }

    @Override
    public long getLastUpdateTime() {
        return 0L;
    }

}
