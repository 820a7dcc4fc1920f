/*
 * Stateless mapping function kept as one shared instance. It casts each item to String and returns
 * the result of NewsLikeServiceImpl._lambda$persistNewsLikeStatus$4.
 */
package com.bravero.module.info.module_service;

final class NewsLikePersistFunc implements rx.functions.Func1 {
    private static final NewsLikePersistFunc instance = new NewsLikePersistFunc();

    private NewsLikePersistFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$persistNewsLikeStatus$4((String) o);
    }
}
