package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Two-argument action for showResultMessage that expects a ModelBase and a String.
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
        SwipeNewsDetailActivity.showResultMessage((ModelBase) p1, (String) p2);
    }
}
