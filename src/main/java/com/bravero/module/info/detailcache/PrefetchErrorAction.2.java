/*
 * Shared singleton callback that prints the stack trace of the Throwable it gets; preloadOpenUrls
 * passes it as its error handler.
 */
package com.bravero.module.info.detailcache;

final class PrefetchErrorAction implements d.c.c_2 {
    private static final PrefetchErrorAction INSTANCE = new PrefetchErrorAction();

    private PrefetchErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
