/*
 * Maps a news item to a three-image view object via ThreeImageViewObject.createViewObject, through
 * one fieldless creator.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ThreeImageView.ThreeImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ThreeImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Created eagerly when the class initialises and then reused for every item.
     */
    private static final ThreeImageViewObjectFactory INSTANCE = new ThreeImageViewObjectFactory();

    /**
     * Private so the creator can only be obtained from getInstance.
     */
    private ThreeImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * A wrong item type throws ClassCastException before any view object is built. A null item is
     * passed on as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return ThreeImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
