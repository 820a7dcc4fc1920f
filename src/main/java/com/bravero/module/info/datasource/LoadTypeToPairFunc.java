package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;

import rx.functions.Func1;

/*package*/ final class LoadTypeToPairFunc implements Func1<LoadType, Pair<Integer, InfoStreamDataList>> {
    /**
     * Holds the repository given to create because NewsListDataSource.loadTypeToPair is static and
     * needs it passed in. Each create call makes a new instance.
     */
    private final NewsListDataSource repository;

    private LoadTypeToPairFunc(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static Func1<LoadType, Pair<Integer, InfoStreamDataList>> create(NewsListDataSource repository) {
        return new LoadTypeToPairFunc(repository);
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(LoadType loadType) {
        return NewsListDataSource.loadRemoteNews(repository, loadType);
    }
}
