/*
 * Holds a single ShowWindowActivity and passes it explicitly to a static handler whenever the
 * action is run.
 */
package com.bravero.module.live.activity;

/**
 * Same shape as ShowWindowActionOne, but it runs onProductsLoadFailed.
 */
final class ShowWindowActionTwo implements rx.functions.Action0 {
    private final ShowWindowActivity activity;

    private ShowWindowActionTwo(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static rx.functions.Action0 create(ShowWindowActivity showWindowActivity) {
        // A new action per call; nothing is cached, so an action built for one activity never runs
        // against another.
        return new ShowWindowActionTwo(showWindowActivity);
    }

    @Override
    public void call() {
        ShowWindowActivity.onProductsLoadFailed(this.activity);
    }
}
