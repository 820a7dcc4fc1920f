package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance is used; the element must be a Throwable.
 */
final class NewsLikeDoLikeErrorFunc implements d.c.o {
    private static final NewsLikeDoLikeErrorFunc instance = new NewsLikeDoLikeErrorFunc();

    private NewsLikeDoLikeErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$doLikeAction$2((Throwable) o);
    }
}
