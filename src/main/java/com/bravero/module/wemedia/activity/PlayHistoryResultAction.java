/*
 * Rx success callback for the play-history list: each emitted value is cast to ModelBase and
 * handed, with the bound handler and a view object, to the static onHistoryLoaded.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Action1;

final class PlayHistoryResultAction implements Action1 {
    private final MyPlayHistoryActivity.PlayHistoryListHandler owner;

    /**
     * Captured at creation and passed on with every result, so each call sees the same view
     * object.
     */
    private final ViewObject viewObject;

    private PlayHistoryResultAction(MyPlayHistoryActivity.PlayHistoryListHandler owner, ViewObject viewObject) {
        this.owner = owner;
        this.viewObject = viewObject;
    }

    public static Action1 create(MyPlayHistoryActivity.PlayHistoryListHandler owner, ViewObject viewObject) {
        return new PlayHistoryResultAction(owner, viewObject);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase fails the cast with ClassCastException before
        // onHistoryLoaded runs.
        MyPlayHistoryActivity.PlayHistoryListHandler.onHistoryLoaded(owner, viewObject, (ModelBase) o);
    }
}
