/*
 * Loads a special column's news in pages of 10 and emits each page as one Pair keyed 2. The chain
 * unwraps the response, drops a null model, and keeps the model for getNewsItem on reloads. It
 * then splits the list into items, formats their dates, gathers them into one list and advances
 * pageIndex.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.ModelBase;
import common.utils.model.SpecialNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class ColumnDataSource implements InfoStreamDataSource {
    /**
     * Package-visible so ColumnAppendPageFunc can advance it. For example, a reload asks for page
     * 1 and leaves the counter at 2, and loadFirstPage then asks for page 2.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    private String columnId;
    SpecialNewsItemModel newsItem;

    private ColumnDataSource(String columnId) {
        this.columnId = columnId;
    }

    public SpecialNewsItemModel getNewsItem() {
        return newsItem;
    }

    public static ColumnDataSource create(String columnId) {
        return new ColumnDataSource(columnId);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        pageIndex = 1;
        return loadPage(false);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadPage(final boolean loadMore) {
        // The page is read as the request is built, so the reset just below only affects the next
        // call.
        Observable<ModelBase<SpecialNewsItemModel>> retroRequestObservable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getSpecialColumnNews(columnId, "" + pageIndex, "" + pageSize);
        if (!loadMore) {
            pageIndex = 1;
        }
        // If the model or its list is null, toList still emits an empty list and the counter still
        // moves.
        return retroRequestObservable.map(ColumnModelDataExtractor.getInstance()).filter(ColumnNonNullFilter.getInstance()).doOnNext(ColumnCacheConsumer.create(this, loadMore)).flatMap(ColumnDataMapper.getInstance()).filter(ColumnListNonNullFilter.getInstance()).flatMap(ColumnListToObservableFunc.getInstance()).doOnNext(ColumnPdateFormatConsumer.getInstance()).cast(Object.class).toList().map(ColumnAppendPageFunc.create(this));
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return loadPage(true);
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
