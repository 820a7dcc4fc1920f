/*
 * Creates the view object for a news item without an image by handing it to
 * NormalNoneImageViewObject.createViewObject. One shared instance serves the adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageView.NormalNoneImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Eager singleton. The class holds no state, so sharing one object across all calls is enough.
     */
    private static final NormalNoneImageViewObjectFactory INSTANCE = new NormalNoneImageViewObjectFactory();

    /**
     * Private constructor; obtain the creator through getInstance.
     */
    private NormalNoneImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * The cast requires a RefactorNewsItemModel; anything else throws ClassCastException. A null
     * item is passed through as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return NormalNoneImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
