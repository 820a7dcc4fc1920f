/*
 * Wraps the service list in a new InfoStreamDataList and pairs it with key 2, as the last step of
 * CidDataSource.loadPage. The filter before it means list is never null here.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class CidPairWrapper implements Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> {
    private static final CidPairWrapper INSTANCE = new CidPairWrapper();

    private CidPairWrapper() {}

    public static Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(List<RefactorNewsItemModel> list) {
        return new Pair<>(2, new InfoStreamDataList<>(list));
    }
}
