/*
 * rx Action1 bound to one ViewObject. It passes that ViewObject and the emitted value, cast to
 * Result, to the static LiveListHandler.handleErrorResult; no handler instance is captured.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.news.Result;

final class LiveErrorResultAction implements rx.functions.Action1 {
    private final ViewObject viewObject;


    private LiveErrorResultAction(ViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static rx.functions.Action1 create(ViewObject viewObject) {
        return new LiveErrorResultAction(viewObject);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Result throws ClassCastException.
        MyLiveActivity.LiveListHandler.handleErrorResult(viewObject, (Result) o);
    }
}
