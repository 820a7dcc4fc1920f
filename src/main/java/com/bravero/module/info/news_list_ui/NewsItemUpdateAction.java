/*
 * Deferred Rx action that, when called, asks the read presenter's static replaceViewObject to swap
 * in a view object for the captured news model. All three values are captured at creation.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemUpdateAction implements rx.functions.Action0 {
    /**
     * Presenter passed back into the static call, fixed at creation.
     */
    private final NewsReadPresenter presenter;
    /**
     * List entry to be replaced.
     */
    private final ViewObject viewObject;
    /**
     * Model used for the replacement.
     */
    private final RefactorNewsItemModel model;

    private NewsItemUpdateAction(NewsReadPresenter presenter, ViewObject viewObject, RefactorNewsItemModel model) {
        this.presenter = presenter;
        this.viewObject = viewObject;
        this.model = model;
    }

    public static rx.functions.Action0 create(NewsReadPresenter presenter, ViewObject viewObject, RefactorNewsItemModel model) {
        return new NewsItemUpdateAction(presenter, viewObject, model);
    }

    @Override
    public void call() {
        // Uses the values captured in create, so later changes to the caller's variables have no
        // effect.
        NewsReadPresenter.replaceViewObject(presenter, viewObject, model);
    }
}
