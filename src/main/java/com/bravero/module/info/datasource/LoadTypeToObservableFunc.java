package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;
import rx.Observable;

/*package*/ final class LoadTypeToObservableFunc implements Func1<LoadType, Observable<InfoStreamDataList<RefactorNewsItemModel>>> {
    /**
     * Stateless, so one shared instance serves every caller; the private constructor keeps it the
     * only one. It forwards to NewsListDataSource.loadByType.
     */
    private static final LoadTypeToObservableFunc INSTANCE = new LoadTypeToObservableFunc();

    private LoadTypeToObservableFunc() {}

    public static Func1<LoadType, Observable<InfoStreamDataList<RefactorNewsItemModel>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<InfoStreamDataList<RefactorNewsItemModel>> call(LoadType loadType) {
        return NewsListDataSource.isRemoteLoad(loadType);
    }
}
