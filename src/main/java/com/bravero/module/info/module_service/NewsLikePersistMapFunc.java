/*
 * Stateless mapping function kept as one shared instance. It casts each item to
 * RefactorNewsItemModel and returns what NewsLikeServiceImpl._lambda$persistNewsLikeStatus$5
 * produces from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.RefactorNewsItemModel;

final class NewsLikePersistMapFunc implements rx.functions.Func1 {
    private static final NewsLikePersistMapFunc instance = new NewsLikePersistMapFunc();

    private NewsLikePersistMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$persistNewsLikeStatus$5((RefactorNewsItemModel) o);
    }
}
