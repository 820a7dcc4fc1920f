/*
 * A side action that passes each response envelope, with its repository, to
 * NewsListDataSource.updateTips. As an Action1 it returns nothing, so inside a doOnNext the same
 * envelope object moves on to the next step. Each instance holds one repository.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

import java.util.List;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/*package*/ final class ModelBaseConsumer implements Action1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> {
    private final NewsListDataSource repository;

    private ModelBaseConsumer(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static Action1<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> create(NewsListDataSource repository) {
        return new ModelBaseConsumer(repository);
    }

    @Override
    public void call(ModelBase<InfoStreamDataList<RefactorNewsItemModel>> listModelBase) {
        NewsListDataSource.updateTips(repository, listModelBase);
    }
}
