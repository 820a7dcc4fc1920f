package com.bravero.module.wemedia.activity;

import rx.functions.Action0;

/**
 * No-argument callback that invokes PaiKeActivity.refreshAudioList on the captured activity: it refreshes the audio list.
 */
final class PaiKeRetryAction implements Action0 {
    private final PaiKeActivity activity;

    private PaiKeRetryAction(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(PaiKeActivity activity) {
        return new PaiKeRetryAction(activity);
    }

    @Override
    public void call() {
        PaiKeActivity.refreshAudioList(activity);
    }
}
