/*
 * RxJava Action1 that casts each emitted value to ModelBase. It passes that value, with the
 * activity captured in create, to LiveRecordActivity._lambda$initView$21.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class InitViewModelCallback implements rx.functions.Action1 {
    private final LiveRecordActivity activity;

    private InitViewModelCallback(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static rx.functions.Action1 create(LiveRecordActivity liveRecordActivity) {
        return new InitViewModelCallback(liveRecordActivity);
    }

    @Override
    public void call(Object obj) {
        // A value of another type throws ClassCastException here, while null passes the cast.
        LiveRecordActivity._lambda$initView$21(this.activity, (ModelBase) obj);
    }
}
