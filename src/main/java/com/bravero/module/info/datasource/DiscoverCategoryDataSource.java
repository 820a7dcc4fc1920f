/*
 * Pages through one category's channels and media. The lastMediaId and page fields are shared with
 * CategoryPageConsumer and CategoryPageMapper, which update or read them while each page flows
 * through loadPage().
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.DiscoverCategoryData;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class DiscoverCategoryDataSource implements InfoStreamDataSource {

    private final String cid;
    /**
     * Id of the last media item seen. CategoryPageConsumer updates it after each page with media.
     */
    String lastMediaId = "";
    int page = 1;

    public DiscoverCategoryDataSource(String cid) {
        this.cid = cid;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType type) {
        // Resets paging so the request starts at page 1 with a last id of "0".
        lastMediaId = "0";
        page = 1;
        return loadPage();
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Increments the counter before the request, e.g. 1 becomes 2, and keeps the lastMediaId
        // left by the previous page.
        page ++;
        return loadPage();
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadPage() {
        Observable<ModelBase<DiscoverCategoryData>> observable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getCategoryChannels(cid, lastMediaId, page);
        // The request runs on the io scheduler. The consumer records the last media id before the
        // mapper builds groups, and the mapper reads page to choose the media title.
        return observable.subscribeOn(rx.schedulers.Schedulers.io())
                         .map(CategoryDataExtractor.getInstance())
                         .doOnNext(CategoryPageConsumer.create(this))
                         .map(CategoryPageMapper.create(this))
                         .map(CategoryListMapper.getInstance());
    }
}
