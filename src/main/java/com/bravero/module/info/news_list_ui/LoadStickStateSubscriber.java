/*
 * Rx callback that keeps a presenter and a news item and hands each Boolean result to
 * NewsListPresenter.onDislikeResult.
 */
package com.bravero.module.info.news_list_ui;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class LoadStickStateSubscriber implements Action1 {

    private final NewsListPresenter presenter;
    private final RefactorNewsItemModel model;

    private LoadStickStateSubscriber(NewsListPresenter presenter, RefactorNewsItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(NewsListPresenter presenter, RefactorNewsItemModel model) {
        return new LoadStickStateSubscriber(presenter, model);
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast to Boolean.
        NewsListPresenter.onDislikeResult(presenter, model, (Boolean) o);
    }
}
