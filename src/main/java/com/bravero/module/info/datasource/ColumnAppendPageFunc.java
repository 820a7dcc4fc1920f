/*
 * Ends a ColumnDataSource load by wrapping the gathered items with key 2 and advancing the owner's
 * page counter. Each instance holds its own owner.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class ColumnAppendPageFunc implements Func1<List<Object>, Pair<Integer, InfoStreamDataList>> {
    private final ColumnDataSource owner;

    private ColumnAppendPageFunc(ColumnDataSource owner) {
        this.owner = owner;
    }

    public static Func1<List<Object>, Pair<Integer, InfoStreamDataList>> create(ColumnDataSource owner) {
        return new ColumnAppendPageFunc(owner);
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(List<Object> list) {
        // Runs only when a page arrives, so a failed request leaves pageIndex unchanged, while an
        // empty page still advances it.
        ++owner.pageIndex;
        return new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<>(list));
    }
}
