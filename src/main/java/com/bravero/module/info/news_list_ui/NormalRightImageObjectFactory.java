/*
 * Another ViewObjectCreator over NormalRightImageViewObject.createViewObject, with a body
 * identical to NormalRightImageFactory; a change to one does not reach the other, so keep them in
 * step when editing.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalRightImageView.NormalRightImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageObjectFactory implements ViewObjectCreator{

    /**
     * Built once at class load; the private constructor blocks other instances.
     */
    private static final NormalRightImageObjectFactory INSTANCE = new NormalRightImageObjectFactory();

    private NormalRightImageObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The item cast throws ClassCastException for any type other than RefactorNewsItemModel.
        return NormalRightImageViewObject.createViewObject((RefactorNewsItemModel)item, context, actionDelegateFactory, viewObjectFactory);
    }
}
