/*
 * Deferred body of loadFirstPage. Each subscription builds a fresh loadPrefetch chain, so offsets
 * come from the list sizes at that moment.
 */
package com.bravero.module.info.datasource;

final class RefreshNewsCallable implements rx.functions.Func0 {
    private final NewsListDataSource source;

    private RefreshNewsCallable(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func0 create(NewsListDataSource source) {
        return new RefreshNewsCallable(source);
    }

    @Override
    public Object call() {
        return source.loadPrefetch();
    }
}
