/*
 * Wraps NormalRightImageViewObject.createViewObject as a ViewObjectCreator, so the adapter can
 * build right-image rows from news items through one shared instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalRightImageView.NormalRightImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Eagerly created. The creator is fieldless, so reusing it for every item is enough.
     */
    private static final NormalRightImageViewObjectFactory INSTANCE = new NormalRightImageViewObjectFactory();

    /**
     * Private so that getInstance is the sole source of the creator.
     */
    private NormalRightImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * A non-RefactorNewsItemModel throws ClassCastException before the view object is built. A
     * null item is forwarded as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return NormalRightImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
