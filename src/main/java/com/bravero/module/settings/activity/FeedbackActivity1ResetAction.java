/*
 * Zero-argument RxJava action that calls FeedbackActivity1.onReset with the activity captured by
 * create each time it runs. It carries no stream value.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action0;

final class FeedbackActivity1ResetAction implements Action0 {

    private final FeedbackActivity1 activity;

    private FeedbackActivity1ResetAction(FeedbackActivity1 activity) {
        this.activity = activity;
    }

    public static Action0 create(FeedbackActivity1 activity) {
        return new FeedbackActivity1ResetAction(activity);
    }

    @Override
    public void call() {
        FeedbackActivity1.onReset(activity);
    }
}
