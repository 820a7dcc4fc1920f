package com.bravero.module.wemedia.activity;

import rx.functions.Action0;

/**
 * No-argument callback that invokes PaiKeActivity.refreshVideoList on the captured activity: it refreshes the video list.
 */
final class PaiKeConfirmAction implements Action0 {
    private final PaiKeActivity activity;

    private PaiKeConfirmAction(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(PaiKeActivity activity) {
        return new PaiKeConfirmAction(activity);
    }

    @Override
    public void call() {
        PaiKeActivity.refreshVideoList(activity);
    }
}
