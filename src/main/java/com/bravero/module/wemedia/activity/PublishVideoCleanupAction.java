/*
 * Action0 bound to one IPublishVideoActivity, usable wherever Rx takes a no-argument action, and
 * holding no state beyond that activity.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action0;

/**
 * No-argument callback that runs IPublishVideoActivity.refreshVideoList for the captured activity.
 */
final class PublishVideoCleanupAction implements Action0 {
    /**
     * Passed explicitly because refreshVideoList is called statically on IPublishVideoActivity.
     */
    private final IPublishVideoActivity activity;

    private PublishVideoCleanupAction(IPublishVideoActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(IPublishVideoActivity activity) {
        return new PublishVideoCleanupAction(activity);
    }

    @Override
    public void call() {
        IPublishVideoActivity.refreshVideoList(activity);
    }
}
