package com.bravero.module.info.module_service;

import common.utils.model.RefactorNewsItemModel;

/**
 * Captures key, so each call gets its own instance; the element must be a RefactorNewsItemModel.
 */
final class NewsLikePersistKeyMapFunc implements d.c.o {
    private final String key;

    private NewsLikePersistKeyMapFunc(String key) {
        this.key = key;
    }

    public static d.c.o create(String key) {
        return new NewsLikePersistKeyMapFunc(key);
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$persistNewsLikeStatus$6(key, (RefactorNewsItemModel) o);
    }
}
