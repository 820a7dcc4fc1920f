/*
 * Deferred callback that holds one RefactorNewsItemModel and, when run, passes it to the static
 * LiveChannelPresenter.markNewsItemRead.
 */
package com.bravero.module.live.information_stream;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemRemoveAction implements rx.functions.Action0 {
    /**
     * Fixed at creation, so every run acts on this same model.
     */
    private final RefactorNewsItemModel model;

    private NewsItemRemoveAction(RefactorNewsItemModel model) {
        this.model = model;
    }

    public static rx.functions.Action0 create(RefactorNewsItemModel model) {
        return new NewsItemRemoveAction(model);
    }

    @Override
    public void call() {
        LiveChannelPresenter.markNewsItemRead(model);
    }
}
