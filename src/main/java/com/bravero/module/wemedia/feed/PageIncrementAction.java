package com.bravero.module.wemedia.feed;

/**
 * Raises the page of the source it holds by one each time it runs. There is no upper bound.
 */
final class PageIncrementAction implements d.c.b_2 {

    private final SimpleListDataSource source;

    private PageIncrementAction(SimpleListDataSource source) {
        this.source = source;
    }

    public static d.c.b_2 create(SimpleListDataSource source) {
        return new PageIncrementAction(source);
    }

    @Override
    public void a() {
        source.page++;
    }
}
