/*
 * Final map of the manuscript chain, which both updates the owning ManuscriptDataSource and builds
 * the page result.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class ManuscriptPageUpdater implements rx.functions.Func1 {
    private final ManuscriptDataSource owner;

    private ManuscriptPageUpdater(ManuscriptDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ManuscriptDataSource owner) {
        return new ManuscriptPageUpdater(owner);
    }

    @Override
    public Object call(Object object) {
        List<Object> list = (List<Object>) object;

        // The page number is advanced and the new items appended before wrapping, so the next
        // loadFirstPage requests the following page; this also happens when the list is empty.
        owner.pageNumber++;
        owner.items.addAll(list);

        return new Pair<>(
                2,
                new InfoStreamDataList<>(list)
        );
    }
}
