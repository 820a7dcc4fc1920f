/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns what NewsLikeServiceImpl._lambda$doLikeAction$2 makes of it.
 */
package com.bravero.module.info.module_service;

final class NewsLikeDoLikeErrorFunc implements rx.functions.Func1 {
    private static final NewsLikeDoLikeErrorFunc instance = new NewsLikeDoLikeErrorFunc();

    private NewsLikeDoLikeErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$doLikeAction$2((Throwable) o);
    }
}
