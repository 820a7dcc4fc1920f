/*
 * Completion action bound to one SimpleListDataSource; each call raises its page field by 1, for
 * example from 1 to 2.
 */
package com.bravero.module.wemedia.feed;

final class PageIncrementAction implements rx.functions.Action0 {

    private final SimpleListDataSource source;

    private PageIncrementAction(SimpleListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action0 create(SimpleListDataSource source) {
        return new PageIncrementAction(source);
    }

    @Override
    public void call() {
        source.page++;
    }
}
