package com.bravero.module.info.datasource;

/**
 * Ignores its input and returns the source's cached-or-database chain.
 */
final class LoadCachedOrRemoteFunc implements d.c.o {
    private final NewsListDataSource source;

    private LoadCachedOrRemoteFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static d.c.o create(NewsListDataSource source) {
        return new LoadCachedOrRemoteFunc(source);
    }

    @Override
    public Object call(Object o) {
        return source.loadCachedOrRemote();
    }
}
