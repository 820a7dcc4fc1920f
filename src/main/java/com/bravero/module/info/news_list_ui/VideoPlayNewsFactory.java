/*
 * Delegates to VideoPlayNewsViewFactory.create, under list_components, to build a view object from
 * a RefactorNewsItemModel behind one shared ViewObjectCreator.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class VideoPlayNewsFactory implements ViewObjectCreator {

    /**
     * Eager, stateless singleton; the private constructor blocks other instances.
     */
    private static final VideoPlayNewsFactory INSTANCE = new VideoPlayNewsFactory();

    private VideoPlayNewsFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // A non-RefactorNewsItemModel item throws ClassCastException at the cast; the context and
        // both factories are forwarded unchanged.
        return com.bravero.module.info.list_components.VideoPlayNewsView.factory.VideoPlayNewsViewFactory.create((RefactorNewsItemModel) item, context, actionDelegateFactory, viewObjectFactory);
    }

}
