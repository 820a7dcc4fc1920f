package com.bravero.module.info.detailcache;

/**
 * Stateless, so one shared instance serves; prints the stack trace of a prefetch failure.
 */
final class PrefetchErrorAction implements rx.functions.Action1 {
    private static final PrefetchErrorAction INSTANCE = new PrefetchErrorAction();

    private PrefetchErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
