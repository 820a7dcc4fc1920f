/*
 * Rx supplier that returns a new network load-more request with prefetch off each time it is
 * called; each call advances the page counter when paging is on.
 */
package com.bravero.module.info.detailcache;

final class LoadLocalCallable implements rx.functions.Func0 {
    private final NewsStreamDataSource presenter;

    private LoadLocalCallable(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func0 create(NewsStreamDataSource presenter) {
        return new LoadLocalCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadNews(true, false);
    }
}
