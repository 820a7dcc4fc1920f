/*
 * Click listener that holds a presenter, a news item, its view object and a channel-like service,
 * and passes all of them, plus the clicked view, to NewsListPresenter.onDislikeConfirmClick.
 */
package com.bravero.module.info.news_list_ui;

import android.view.View;

import common.service_interface.IChannelLikeService;
import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class ChannelLikeClickListener implements View.OnClickListener {

    private final NewsListPresenter presenter;
    private final RefactorNewsItemModel model;
    private final ViewObject viewObject;
    private final IChannelLikeService service;

    private ChannelLikeClickListener(NewsListPresenter presenter, RefactorNewsItemModel model, ViewObject viewObject, IChannelLikeService service) {
        this.presenter = presenter;
        this.model = model;
        this.viewObject = viewObject;
        this.service = service;
    }

    /**
     * Each call builds a new listener, so every item row gets its own copy of the captured state.
     */
    public static View.OnClickListener create(
            NewsListPresenter presenter,
            RefactorNewsItemModel model,
            ViewObject viewObject,
            IChannelLikeService service) {
        return new ChannelLikeClickListener(presenter, model, viewObject, service);
    }

    @Override
    public void onClick(View view) {
        // The presenter is passed explicitly because the target method is static.
        NewsListPresenter.onDislikeConfirmClick(presenter, model, viewObject, service, view);
    }
}
