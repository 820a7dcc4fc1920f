/*
 * Callback created per call to carry a key. It casts each item to RefactorNewsItemModel and passes
 * the key and item to NewsLikeServiceImpl._lambda$persistNewsLikeStatus$7.
 */
package com.bravero.module.info.module_service;

import common.utils.model.RefactorNewsItemModel;

final class NewsLikePersistAction implements rx.functions.Action1 {
    private final String key;

    private NewsLikePersistAction(String key) {
        this.key = key;
    }

    public static rx.functions.Action1 create(String key) {
        return new NewsLikePersistAction(key);
    }

    @Override
    public void call(Object o) {
        NewsLikeServiceImpl._lambda$persistNewsLikeStatus$7(key, (RefactorNewsItemModel) o);
    }
}
