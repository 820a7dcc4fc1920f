/*
 * Stateless RxJava error handler that sends each Throwable to the static
 * LiveRecordActivity._lambda$null$32, with no activity involved.
 */
package com.bravero.module.live.activity;

final class NullLambdaErrorAction implements rx.functions.Action1 {
    /**
     * create always returns this one shared instance.
     */
    private static final NullLambdaErrorAction instance = new NullLambdaErrorAction();

    private NullLambdaErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        LiveRecordActivity._lambda$null$32((Throwable) obj);
    }
}
