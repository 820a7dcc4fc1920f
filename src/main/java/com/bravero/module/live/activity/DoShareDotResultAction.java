/*
 * Stateless RxJava success handler that casts each emitted value to Result. It passes that value
 * to the static LiveRecordActivity._lambda$doShareDot$36 without any activity.
 */
package com.bravero.module.live.activity;

import common.utils.model.news.Result;

final class DoShareDotResultAction implements rx.functions.Action1 {
    /**
     * create always returns this single shared instance.
     */
    private static final DoShareDotResultAction instance = new DoShareDotResultAction();

    private DoShareDotResultAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        LiveRecordActivity._lambda$doShareDot$36((Result) obj);
    }
}
