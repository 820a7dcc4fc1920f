/*
 * Takes the group list out of the ModelBase envelope of a matrix response, as the first step after
 * the request in GovernmentDataSource2. A null payload passes through, and GovernmentNonNullFilter
 * drops it next.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.MatrixResult;

import common.utils.model.ModelBase;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class GovernmentModelDataExtractor implements Func1<ModelBase<List<MatrixResult>>, List<MatrixResult>> {
    private static final GovernmentModelDataExtractor INSTANCE = new GovernmentModelDataExtractor();

    private GovernmentModelDataExtractor() {}

    public static Func1<ModelBase<List<MatrixResult>>, List<MatrixResult>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<MatrixResult> call(ModelBase<List<MatrixResult>> listModelBase) {
        return listModelBase.getData();
    }
}
