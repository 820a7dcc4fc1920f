/*
 * Stateless RxJava error handler. It sends each received Throwable to the static
 * LiveRecordActivity._lambda$doShareDot$37.
 */
package com.bravero.module.live.activity;

final class DoShareDotErrorAction implements rx.functions.Action1 {
    /**
     * Having no fields, one instance serves every subscriber, and create always returns it.
     */
    private static final DoShareDotErrorAction instance = new DoShareDotErrorAction();

    private DoShareDotErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        LiveRecordActivity._lambda$doShareDot$37((Throwable) obj);
    }
}
