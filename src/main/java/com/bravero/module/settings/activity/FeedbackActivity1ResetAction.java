package com.bravero.module.settings.activity;

import d.c.b_2;

/**
 * Calls FeedbackActivity1.onReset for the activity captured at creation; takes no arguments.
 */
final class FeedbackActivity1ResetAction implements b_2 {

    private final FeedbackActivity1 activity;

    private FeedbackActivity1ResetAction(FeedbackActivity1 activity) {
        this.activity = activity;
    }

    public static b_2 create(FeedbackActivity1 activity) {
        return new FeedbackActivity1ResetAction(activity);
    }

    @Override
    public void a() {
        FeedbackActivity1.onReset(activity);
    }
}
