/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns the result of NewsLikeServiceImpl._lambda$getNewsAustere$8.
 */
package com.bravero.module.info.module_service;

final class NewsAustereErrorFunc implements rx.functions.Func1 {
    private static final NewsAustereErrorFunc instance = new NewsAustereErrorFunc();

    private NewsAustereErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$getNewsAustere$8((Throwable) o);
    }
}
