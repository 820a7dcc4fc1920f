/*
 * Shared error callback with no state that prints a failure's stack trace. The fragment uses it
 * when rendering a loaded article into the web view fails.
 */
package com.bravero.module.info.newsdetail;

final class LoadNewsErrorAction implements rx.functions.Action1<Throwable> {
    private static final LoadNewsErrorAction INSTANCE = new LoadNewsErrorAction();

    private LoadNewsErrorAction() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
