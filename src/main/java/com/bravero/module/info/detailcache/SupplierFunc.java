package com.bravero.module.info.detailcache;

final class SupplierFunc implements rx.functions.Func0 {
    private final NewsListDataSource source;

    private SupplierFunc(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Func0 create(NewsListDataSource newsListDataSource) {
        return new SupplierFunc(newsListDataSource);
    }

    @Override
    public Object call() {
        // Takes no input; each call loads the page after the items held (from the saved list, else
        // from the backend), so results are not memoized here.
        return NewsListDataSource.loadFirstPageOf(source);
    }
}
