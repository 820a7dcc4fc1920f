/*
 * Callback that hands each emitted value, cast to a List, to the prefetchNews method of the
 * NewsStreamDataSource it was created with, which it keeps for its whole life.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class CursorUpdateAction implements rx.functions.Action1 {
    private final NewsStreamDataSource source;

    private CursorUpdateAction(NewsStreamDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource source) {
        return new CursorUpdateAction(source);
    }

    @Override
    public void call(Object o) {
        this.source.prefetchNews((List) o);
    }
}
