/*
 * Stateless singleton that builds the view object for a RefactorNewsItemModel by delegating to
 * LiveListItemViewFactory with the adapter's action delegate factory and view object factory.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListItemView.factory.LiveListItemViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class ItemViewFactory implements ViewObjectCreator {
    /**
     * Created once at class load, so getInstance always returns this same object.
     */
    private static final ItemViewFactory INSTANCE = new ItemViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private ItemViewFactory() {

    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The item must be a RefactorNewsItemModel; any other non-null type throws
        // ClassCastException here.
        return LiveListItemViewFactory.create((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
