/*
 * Stateless shared mapper: it casts each emitted value to List and returns whatever
 * NewsListDataSource.preloadOpenUrls gives for that list.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class PreloadOpenUrlsFunc implements rx.functions.Func1 {
    private static final PreloadOpenUrlsFunc INSTANCE = new PreloadOpenUrlsFunc();

    private PreloadOpenUrlsFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.preloadOpenUrls((List) x);
    }
}
