package com.bravero.module.info.detailcache;

import java.util.List;

final class PreloadOpenUrlsFunc implements d.c.o {
    private static final PreloadOpenUrlsFunc INSTANCE = new PreloadOpenUrlsFunc();

    private PreloadOpenUrlsFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // The result of preloadOpenUrls is this step's output, and input that is not a List throws
        // ClassCastException.
        return NewsListDataSource.preloadOpenUrls((List) x);
    }
}
