/*
 * Wraps the labeled group list in a new InfoStreamDataList and pairs it with key 2, as the last
 * step of GovernmentDataSource2.loadPage. Its items are MatrixResult groups rather than news
 * items.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.MatrixResult;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class GovernmentPairWrapper implements Func1<List<MatrixResult>, Pair<Integer, InfoStreamDataList>> {
    private static final GovernmentPairWrapper INSTANCE = new GovernmentPairWrapper();

    private GovernmentPairWrapper() {}

    public static Func1<List<MatrixResult>, Pair<Integer, InfoStreamDataList>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(List<MatrixResult> list) {
        return new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<>(list));
    }
}
