/*
 * Deferred callback that adds one to its PagedDataSource's package-private page field each time it
 * runs, so the next loadFirstPage asks for the following page.
 */
package com.bravero.module.live.information_stream.datasource;

final class PageIncrementer implements rx.functions.Action0 {
    private final PagedDataSource owner;

    private PageIncrementer(PagedDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(PagedDataSource owner) {
        return new PageIncrementer(owner);
    }

    @Override
    public void call() {
        ++owner.page;
    }
}
