/*
 * Rx callback that keeps a news item and its view object and, on each Boolean result, calls
 * NewsListPresenter.onUndislikeResult with them.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class DbStickStateSubscriber implements Action1 {

    private final RefactorNewsItemModel model;
    private final ViewObject viewObject;

    private DbStickStateSubscriber(RefactorNewsItemModel model, ViewObject viewObject) {
        this.model = model;
        this.viewObject = viewObject;
    }

    public static Action1 create(RefactorNewsItemModel model, ViewObject viewObject) {
        return new DbStickStateSubscriber(model, viewObject);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Boolean, or the cast throws ClassCastException.
        NewsListPresenter.onUndislikeResult(model, viewObject, (Boolean) o);
    }
}
