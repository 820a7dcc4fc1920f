/*
 * Prints the stack trace of a failed subject-news request; it is used through doOnError, so the
 * error still reaches the subscriber afterwards.
 */
package com.bravero.module.info.datasource;

import rx.functions.Action1;

/*package*/ final class PagedStackTraceLogger implements Action1<Throwable> {
    private static final PagedStackTraceLogger INSTANCE = new PagedStackTraceLogger();

    private PagedStackTraceLogger() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
