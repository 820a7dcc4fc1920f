/*
 * Creates a text-over-image view object for a news item through
 * TextOverImageViewObject.createViewObject, using one shared instance for the adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextOverImageView.TextOverImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextOverImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Built once at class load. It holds no state, so a single instance is enough.
     */
    private static final TextOverImageViewObjectFactory INSTANCE = new TextOverImageViewObjectFactory();

    /**
     * Private; getInstance returns the only instance.
     */
    private TextOverImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException for any non-RefactorNewsItemModel. Null passes the cast
     * and is forwarded unchanged.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return TextOverImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
