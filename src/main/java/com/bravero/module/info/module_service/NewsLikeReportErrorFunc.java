package com.bravero.module.info.module_service;

/**
 * One shared instance, since it holds no state; the element must be a Throwable.
 */
final class NewsLikeReportErrorFunc implements d.c.o {
    private static final NewsLikeReportErrorFunc instance = new NewsLikeReportErrorFunc();

    private NewsLikeReportErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$report$0((Throwable) o);
    }
}
