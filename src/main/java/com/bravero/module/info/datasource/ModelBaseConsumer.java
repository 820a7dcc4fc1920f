package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import d.c.c_2;

import java.util.List;

/*package*/ final class ModelBaseConsumer implements c_2<ModelBase<List<RefactorNewsItemModel>>> {
    /**
     * Holds the repository given to create so the static NewsListDataSource.consumeModel can
     * receive it. Each create makes a new instance.
     */
    private final NewsListDataSource repository;

    private ModelBaseConsumer(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static c_2<ModelBase<List<RefactorNewsItemModel>>> create(NewsListDataSource repository) {
        return new ModelBaseConsumer(repository);
    }

    @Override
    public void call(ModelBase<List<RefactorNewsItemModel>> listModelBase) {
        NewsListDataSource.consumeModel(repository, listModelBase);
    }
}
