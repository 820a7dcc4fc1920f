package com.bravero.module.wemedia.activity;

import rx.functions.Action0;

/**
 * No-argument callback that invokes PaiKeActivity.refreshImageList on the captured activity: it refreshes the image list.
 */
final class PaiKeCancelAction implements Action0 {
    private final PaiKeActivity activity;

    private PaiKeCancelAction(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(PaiKeActivity activity) {
        return new PaiKeCancelAction(activity);
    }

    @Override
    public void call() {
        PaiKeActivity.refreshImageList(activity);
    }
}
