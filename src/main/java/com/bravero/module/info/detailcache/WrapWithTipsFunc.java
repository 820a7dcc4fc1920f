/*
 * Wraps a list into a page result pair tagged 2, together with the source's tips text.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class WrapWithTipsFunc implements rx.functions.Func1 {
    private final NewsStreamDataSource presenter;

    private WrapWithTipsFunc(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource presenter) {
        return new WrapWithTipsFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        final List filter = (List) o;
        // tips is read at call time, not at creation, so later changes to the field are picked up.
        return new Pair<>(2, new InfoStreamDataList<>(presenter.tips, filter));
    }
}
