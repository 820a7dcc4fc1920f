/*
 * Last step of the attended-event pipeline: it wraps the grouped item list in an
 * InfoStreamDataList and pairs it with the integer 2, the form the presenter's data source
 * contract returns.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

import rx.functions.Func1;

final class PairWrapper implements Func1 {
    private static final PairWrapper INSTANCE = new PairWrapper();

    private PairWrapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        // A raw Pair is built, which is why the unchecked warning is suppressed.
        return new Pair(2,
                new InfoStreamDataList<>((List<RefactorNewsItemModel>) o));
    }
}
