package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Two-argument action for _lambda$null$36 that expects a ModelBase and a String.
 */
final class TitleAction implements rx.functions.Action2 {
    private static final TitleAction instance = new TitleAction();

    private TitleAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1, Object p2) {
        SwipeNewsDetailActivity._lambda$null$36((ModelBase) p1, (String) p2);
    }
}
