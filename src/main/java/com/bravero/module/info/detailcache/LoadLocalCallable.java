package com.bravero.module.info.detailcache;

/**
 * Runs loadNews as a load-more without prefetch, so the cursor counts only the cache.
 */
final class LoadLocalCallable implements d.c.n {
    private final NewsStreamDataSource presenter;

    private LoadLocalCallable(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static d.c.n create(NewsStreamDataSource presenter) {
        return new LoadLocalCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadNews(true, false);
    }
}
