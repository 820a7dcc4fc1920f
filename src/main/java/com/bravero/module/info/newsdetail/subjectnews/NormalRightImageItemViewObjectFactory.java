/*
 * Turns a news list item into a right-image view object via
 * NormalRightImageViewObject.createViewObject, for use by the recycler adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalRightImageView.NormalRightImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageItemViewObjectFactory implements ViewObjectCreator {
    /**
     * Built once at class load. There are no instance fields, so every caller gets the same
     * object.
     */
    private static final NormalRightImageItemViewObjectFactory INSTANCE = new NormalRightImageItemViewObjectFactory();

    /**
     * Private; getInstance is the only way in.
     */
    private NormalRightImageItemViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Calls the same method as NormalRightImageViewObjectFactory, so both creators give the same
     * result for the same item. Wrong types throw ClassCastException.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return NormalRightImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
