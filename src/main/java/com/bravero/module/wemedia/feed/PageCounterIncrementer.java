/*
 * Action0 that adds one to the page field of the CollectionDataSource it was created for each time
 * it is called.
 */
package com.bravero.module.wemedia.feed;

final class PageCounterIncrementer implements rx.functions.Action0 {
    private final CollectionDataSource dataSource;

    private PageCounterIncrementer(CollectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static rx.functions.Action0 create(CollectionDataSource dataSource) {
        return new PageCounterIncrementer(dataSource);
    }

    @Override
    public void call() {
        dataSource.page++;
    }
}
