/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns the result of NewsLikeServiceImpl._lambda$report$0.
 */
package com.bravero.module.info.module_service;

final class NewsLikeReportErrorFunc implements rx.functions.Func1 {
    private static final NewsLikeReportErrorFunc instance = new NewsLikeReportErrorFunc();

    private NewsLikeReportErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$report$0((Throwable) o);
    }
}
