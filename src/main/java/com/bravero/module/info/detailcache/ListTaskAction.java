/*
 * Deferred task that captures a NewsStreamDataSource, a list and a flag when it is created. When
 * run, it calls removeStickDuplicates with the list and the flag. The list is held by reference,
 * so any change made to it before the task runs is seen.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class ListTaskAction implements rx.functions.Action0 {
    private final boolean enabled;
    private final List items;
    private final NewsStreamDataSource source;

    private ListTaskAction(NewsStreamDataSource newsStreamDataSource, List list, boolean enabled) {
        this.source = newsStreamDataSource;
        this.items = list;
        this.enabled = enabled;
    }

    public static rx.functions.Action0 create(NewsStreamDataSource newsStreamDataSource, List list, boolean enabled) {
        return new ListTaskAction(newsStreamDataSource, list, enabled);
    }

    @Override
    public void call() {
        source.removeStickDuplicates(items, enabled);
    }
}
