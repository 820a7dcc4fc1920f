/*
 * Stops a null group list before applyChannelGroupNames loops over it. With a null payload,
 * GovernmentDataSource2 emits nothing and simply completes.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.MatrixResult;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class GovernmentNonNullFilter implements Func1<List<MatrixResult>, Boolean> {
    private static final GovernmentNonNullFilter INSTANCE = new GovernmentNonNullFilter();

    private GovernmentNonNullFilter() {}

    public static Func1<List<MatrixResult>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<MatrixResult> listModelBase) {
        return listModelBase != null;
    }
}
