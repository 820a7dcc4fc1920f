/*
 * Mapping function created per call so it can carry a key. It casts each item to
 * RefactorNewsItemModel and returns NewsLikeServiceImpl._lambda$persistNewsLikeStatus$6 applied to
 * the key and item.
 */
package com.bravero.module.info.module_service;

import common.utils.model.RefactorNewsItemModel;

final class NewsLikePersistKeyMapFunc implements rx.functions.Func1 {
    private final String key;

    private NewsLikePersistKeyMapFunc(String key) {
        this.key = key;
    }

    public static rx.functions.Func1 create(String key) {
        return new NewsLikePersistKeyMapFunc(key);
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$persistNewsLikeStatus$6(key, (RefactorNewsItemModel) o);
    }
}
