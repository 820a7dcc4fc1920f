package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class ModelDataExtractor2 implements Func1<ModelBase<List<RefactorNewsItemModel>>, List<RefactorNewsItemModel>> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final ModelDataExtractor2 INSTANCE = new ModelDataExtractor2();

    private ModelDataExtractor2() {}

    public static Func1<ModelBase<List<RefactorNewsItemModel>>, List<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<RefactorNewsItemModel> call(ModelBase<List<RefactorNewsItemModel>> listModelBase) {
        // The input must be non-null. A null data list is returned unchanged.
        return listModelBase.getData();
    }
}
