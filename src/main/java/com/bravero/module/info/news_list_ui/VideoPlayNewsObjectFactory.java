/*
 * Singleton ViewObjectCreator that turns a news item into a video-play view object. It casts the
 * data to RefactorNewsItemModel and passes it, with the context and both factories unchanged, to
 * VideoPlayNewsViewFactory.create. It holds no state, so the one shared instance from getInstance
 * can serve any list, and the private constructor keeps that instance the only one.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.factory.VideoPlayNewsViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class VideoPlayNewsObjectFactory implements ViewObjectCreator {

    private static final VideoPlayNewsObjectFactory INSTANCE = new VideoPlayNewsObjectFactory();

    private VideoPlayNewsObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory viewObjectFactory) {
        return VideoPlayNewsViewFactory.create((RefactorNewsItemModel) data,
                context,
                actionDelegateFactory,
                viewObjectFactory);
    }

}
