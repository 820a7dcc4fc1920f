/*
 * rx Action1 bound to one LiveListHandler and one RefactorNewsItemModel. When a value is emitted,
 * it calls LiveListHandler.handleResult with the handler, that model and the value cast to Result.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.Result;

final class LiveResultAction implements rx.functions.Action1 {
    private final MyLiveActivity.LiveListHandler owner;
    /**
     * Captured at create time, so the result is always paired with the model the request was made
     * for.
     */
    private final RefactorNewsItemModel model;

    private LiveResultAction(MyLiveActivity.LiveListHandler owner, RefactorNewsItemModel model) {
        this.owner = owner;
        this.model = model;
    }

    public static rx.functions.Action1 create(MyLiveActivity.LiveListHandler owner, RefactorNewsItemModel model) {
        return new LiveResultAction(owner, model);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Result throws ClassCastException.
        MyLiveActivity.LiveListHandler.handleResult(owner, model, (Result) o);
    }
}
