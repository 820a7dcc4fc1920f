/*
 * RxJava error callback that prints the stack trace of each Throwable it receives; create returns
 * one shared instance.
 */
package com.bravero.module.info.activity;

final class RecommendErrorLogAction implements rx.functions.Action1 {
    private static final RecommendErrorLogAction INSTANCE = new RecommendErrorLogAction();

    private RecommendErrorLogAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
