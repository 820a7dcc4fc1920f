package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.LoadType;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;
import d.e_2;

/*package*/ final class LoadTypeToObservableFunc implements o<LoadType, e_2<InfoStreamDataList<RefactorNewsItemModel>>> {
    /**
     * Stateless, so one shared instance serves every caller; the private constructor keeps it the
     * only one. It forwards to NewsListDataSource.loadByType.
     */
    private static final LoadTypeToObservableFunc INSTANCE = new LoadTypeToObservableFunc();

    private LoadTypeToObservableFunc() {}

    public static o<LoadType, e_2<InfoStreamDataList<RefactorNewsItemModel>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public e_2<InfoStreamDataList<RefactorNewsItemModel>> call(LoadType loadType) {
        return NewsListDataSource.loadByType(loadType);
    }
}
