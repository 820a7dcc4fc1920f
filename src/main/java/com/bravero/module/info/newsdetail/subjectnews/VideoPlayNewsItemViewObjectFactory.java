/*
 * Builds a video news view object by handing the list item to VideoPlayNewsViewFactory.create. It
 * exposes this as one shared ViewObjectCreator.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.factory.VideoPlayNewsViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class VideoPlayNewsItemViewObjectFactory implements ViewObjectCreator {
    /**
     * Made once at class load. There is no per-call state, so all callers share this object.
     */
    private static final VideoPlayNewsItemViewObjectFactory INSTANCE = new VideoPlayNewsItemViewObjectFactory();

    /**
     * Private constructor; use getInstance.
     */
    private VideoPlayNewsItemViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Same call as VideoPlayNewsViewObjectFactory, so both produce the same result for an item.
     * Non-RefactorNewsItemModel input throws ClassCastException.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return VideoPlayNewsViewFactory.create((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
