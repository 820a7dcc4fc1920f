/*
 * flatMap step in loadPage's local branch. It ignores its input load type and returns
 * loadCachedOrRemote of the NewsListDataSource it was bound to.
 */
package com.bravero.module.info.datasource;

final class LoadCachedOrRemoteFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private LoadCachedOrRemoteFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsListDataSource source) {
        return new LoadCachedOrRemoteFunc(source);
    }

    @Override
    public Object call(Object o) {
        return source.loadCachedOrRemote();
    }
}
