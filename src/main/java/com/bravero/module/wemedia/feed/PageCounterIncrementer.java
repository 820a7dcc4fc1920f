package com.bravero.module.wemedia.feed;

final class PageCounterIncrementer implements d.c.b_2 {
    private final CollectionDataSource dataSource;

    private PageCounterIncrementer(CollectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static d.c.b_2 create(CollectionDataSource dataSource) {
        return new PageCounterIncrementer(dataSource);
    }

    @Override
    public void a() {
        // Each call advances the source's page by exactly one, for example from 2 to 3.
        dataSource.page++;
    }
}
