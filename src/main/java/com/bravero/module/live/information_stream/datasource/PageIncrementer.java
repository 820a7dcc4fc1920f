package com.bravero.module.live.information_stream.datasource;

final class PageIncrementer implements d.c.b_2 {
    private final PagedDataSource owner;

    private PageIncrementer(PagedDataSource owner) {
        this.owner = owner;
    }

    public static d.c.b_2 create(PagedDataSource owner) {
        return new PageIncrementer(owner);
    }

    @Override
    public void a() {
        // Writes the owner's page field directly, moving it one page on, for example from 1 to 2.
        ++owner.page;
    }
}
