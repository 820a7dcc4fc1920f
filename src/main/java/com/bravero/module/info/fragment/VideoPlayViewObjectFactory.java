/*
 * Creates view objects for items that ChannelDetailFragment registers under key 12 by delegating
 * to VideoPlayNewsViewFactory.create, rather than to a createViewObject method as the other
 * news-item factories do.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.factory.VideoPlayNewsViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class VideoPlayViewObjectFactory implements ViewObjectCreator {
    /**
     * One stateless instance serves every caller through getInstance.
     */
    private static final VideoPlayViewObjectFactory INSTANCE = new VideoPlayViewObjectFactory();

    private VideoPlayViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // Throws ClassCastException for any model that is not a RefactorNewsItemModel.
        return VideoPlayNewsViewFactory.create((RefactorNewsItemModel) model, context, factory, viewObjectFactory);
    }

}
