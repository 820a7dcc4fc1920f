/*
 * Takes the list of news items out of the ModelBase envelope of a service-list response, as the
 * first step of CidDataSource.loadPage. A null payload passes through unchanged, and
 * CidNonNullFilter drops it next.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class CidModelDataExtractor implements Func1<ModelBase<List<RefactorNewsItemModel>>, List<RefactorNewsItemModel>> {
    private static final CidModelDataExtractor INSTANCE = new CidModelDataExtractor();

    private CidModelDataExtractor() {}

    public static Func1<ModelBase<List<RefactorNewsItemModel>>, List<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<RefactorNewsItemModel> call(ModelBase<List<RefactorNewsItemModel>> listModelBase) {
        return listModelBase.getData();
    }
}
