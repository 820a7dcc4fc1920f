/*
 * Rx callback that keeps a news item and its view object and, on each Boolean result, calls
 * NewsListPresenter.onUnlikeResult.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class ListStickStateSubscriber implements Action1 {

    private final RefactorNewsItemModel model;
    private final ViewObject viewObject;

    private ListStickStateSubscriber(RefactorNewsItemModel model, ViewObject viewObject) {
        this.model = model;
        this.viewObject = viewObject;
    }

    public static Action1 create(RefactorNewsItemModel model, ViewObject viewObject) {
        return new ListStickStateSubscriber(model, viewObject);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Boolean; any other type throws ClassCastException.
        NewsListPresenter.onUnlikeResult(model, viewObject, (Boolean) o);
    }
}
