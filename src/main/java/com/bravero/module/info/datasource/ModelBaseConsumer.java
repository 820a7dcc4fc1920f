package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

import java.util.List;

/*package*/ final class ModelBaseConsumer implements Action1<ModelBase<List<RefactorNewsItemModel>>> {
    /**
     * Holds the repository given to create so the static NewsListDataSource.consumeModel can
     * receive it. Each create makes a new instance.
     */
    private final NewsListDataSource repository;

    private ModelBaseConsumer(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static Action1<ModelBase<List<RefactorNewsItemModel>>> create(NewsListDataSource repository) {
        return new ModelBaseConsumer(repository);
    }

    @Override
    public void call(ModelBase<List<RefactorNewsItemModel>> listModelBase) {
        NewsListDataSource.updateTips(repository, listModelBase);
    }
}
