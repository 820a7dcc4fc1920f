package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Two-argument action for showInviteResult that expects a ModelBase and a String.
 */
final class ModelTitleAction implements rx.functions.Action2 {
    private static final ModelTitleAction instance = new ModelTitleAction();

    private ModelTitleAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1, Object p2) {
        SwipeNewsDetailActivity.showInviteResult((ModelBase) p1, (String) p2);
    }
}
