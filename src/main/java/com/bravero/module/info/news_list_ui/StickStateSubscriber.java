/*
 * Rx callback that keeps a news item and its view object and sends each Boolean result to
 * NewsListPresenter.onLikeResult.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class StickStateSubscriber implements Action1 {

    private final RefactorNewsItemModel model;
    private final ViewObject viewObject;

    private StickStateSubscriber(RefactorNewsItemModel model, ViewObject viewObject) {
        this.model = model;
        this.viewObject = viewObject;
    }

    public static Action1 create(RefactorNewsItemModel model, ViewObject viewObject) {
        return new StickStateSubscriber(model, viewObject);
    }

    @Override
    public void call(Object o) {
        // The cast to Boolean throws for any other emitted type.
        NewsListPresenter.onLikeResult(model, viewObject, (Boolean) o);
    }
}
