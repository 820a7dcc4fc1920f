package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * No-argument action that runs access$7800 on the captured SwipeNewsDetailActivity$4 with its
 * ModelBase.
 */
final class PlayerReleaseAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity$4 activity;
    private final ModelBase modelBase;

    private PlayerReleaseAction(SwipeNewsDetailActivity$4 activity, ModelBase modelBase) {
        this.activity = activity;
        this.modelBase = modelBase;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity$4 activity, ModelBase modelBase) {
        return new PlayerReleaseAction(activity, modelBase);
    }

    @Override
    public void call() {
        SwipeNewsDetailActivity$4.access$7800(activity, modelBase);
    }
}
