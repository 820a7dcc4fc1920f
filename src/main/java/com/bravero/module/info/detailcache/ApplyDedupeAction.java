/*
 * Rx action that takes a loaded page pair and replaces its data list with a copy filtered against
 * the source's cache, using refresh rules (loadMore false).
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class ApplyDedupeAction implements rx.functions.Action1 {
    private final NewsStreamDataSource presenter;

    private ApplyDedupeAction(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource presenter) {
        return new ApplyDedupeAction(presenter);
    }

    @Override
    public void call(Object o) {
        final Pair<Integer, InfoStreamDataList> remote = (Pair<Integer, InfoStreamDataList>) o;
        // With loadMore false, a paging-enabled source returns the list unfiltered, because a
        // paging refresh replaces the whole cache.
        remote.second.setData(presenter.filterDuplicates(remote.second.getData(), false));
    }
}
