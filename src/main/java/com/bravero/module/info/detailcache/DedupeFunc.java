/*
 * Rx function that maps a list to a copy without entries already in the source's cache, using
 * load-more rules, so duplicates are removed even in paging mode.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class DedupeFunc implements rx.functions.Func1 {
    private final NewsStreamDataSource presenter;

    private DedupeFunc(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource presenter) {
        return new DedupeFunc(presenter);
    }

    @Override
    public Object call(Object o) {
        final List filter = (List) o;
        return presenter.filterDuplicates(filter, true);
    }
}
