/*
 * Creates view objects by casting the item to RefactorNewsItemModel and delegating to
 * NonImageFactory.createViewObject, with the context and both factories passed unchanged.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.non_image.factory.NonImageFactory;

final class NonImageViewObjectFactory implements ViewObjectCreator{

    /**
     * The instance is built eagerly and holds no state; getInstance hands out this single object.
     */
    private static final NonImageViewObjectFactory instance = new NonImageViewObjectFactory();

    private NonImageViewObjectFactory(){ }

    public static ViewObjectCreator getInstance(){
        return instance;
    }

    @Override
    public ViewObject create(Object arg, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast means this creator works only for RefactorNewsItemModel items; items of other
        // types throw ClassCastException.
        return NonImageFactory.createViewObject((RefactorNewsItemModel) arg, context, actionDelegateFactory, viewObjectFactory);
    }
}
