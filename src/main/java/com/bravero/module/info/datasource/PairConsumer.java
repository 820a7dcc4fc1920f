/*
 * A side action that passes each tagged page, with its repository, to
 * NewsListDataSource.consumePair. It returns nothing, so the pair itself is not replaced. Each
 * instance holds one repository and is made through create.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import rx.functions.Action1;

/*package*/ final class PairConsumer implements Action1<Pair<Integer, InfoStreamDataList>> {
    private final NewsListDataSource repository;

    private PairConsumer(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static Action1<Pair<Integer, InfoStreamDataList>> create(NewsListDataSource repository) {
        return new PairConsumer(repository);
    }

    @Override
    public void call(Pair<Integer, InfoStreamDataList> p) {
        NewsListDataSource.consumePair(repository, p);
    }
}
