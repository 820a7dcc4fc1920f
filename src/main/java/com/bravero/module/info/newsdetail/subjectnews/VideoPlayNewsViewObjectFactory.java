/*
 * Wraps VideoPlayNewsViewFactory.create as a ViewObjectCreator, so the adapter can build video
 * news rows from list items with one shared instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.factory.VideoPlayNewsViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class VideoPlayNewsViewObjectFactory implements ViewObjectCreator {
    /**
     * Eagerly initialised. Because the class is fieldless, every getInstance call returns this
     * same object.
     */
    private static final VideoPlayNewsViewObjectFactory INSTANCE = new VideoPlayNewsViewObjectFactory();

    /**
     * Private so getInstance is the only way to get the creator.
     */
    private VideoPlayNewsViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Any item that is not a RefactorNewsItemModel throws ClassCastException here. A null item is
     * forwarded to the factory as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return VideoPlayNewsViewFactory.create((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
