/*
 * Wraps the static PunchResultSubscriber.showInviteDialog as an RxJava Action0. The subscriber and
 * the ModelBase are both fixed by create, so every call repeats one invocation.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * No-argument action that runs showInviteDialog on the captured PunchResultSubscriber with its
 * ModelBase.
 */
final class PlayerReleaseAction implements rx.functions.Action0 {
    /**
     * Holds the PunchResultSubscriber passed to create, which is handed back as the first argument
     * of showInviteDialog.
     */
    private final PunchResultSubscriber activity;
    private final ModelBase modelBase;

    private PlayerReleaseAction(PunchResultSubscriber activity, ModelBase modelBase) {
        this.activity = activity;
        this.modelBase = modelBase;
    }

    public static rx.functions.Action0 create(PunchResultSubscriber activity, ModelBase modelBase) {
        return new PlayerReleaseAction(activity, modelBase);
    }

    @Override
    public void call() {
        PunchResultSubscriber.showInviteDialog(activity, modelBase);
    }
}
