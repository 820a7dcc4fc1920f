/*
 * Shared error callback that casts its input to Throwable and prints the stack trace. It rethrows
 * nothing, so handling of the error stops here.
 */
package com.bravero.module.info.detailcache;

final class ApplyModelErrorAction implements rx.functions.Action1 {
    private static final ApplyModelErrorAction INSTANCE = new ApplyModelErrorAction();

    private ApplyModelErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
