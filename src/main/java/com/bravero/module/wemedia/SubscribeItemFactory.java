/*
 * Stateless singleton creator that Initializer registers for RefactorNewsItemModel data; each call
 * passes the item, context, action delegate factory and view-object factory straight to
 * SubscribeItemBinder.
 */
package com.bravero.module.wemedia;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.SubscribeItem.factory.SubscribeItemBinder;

import common.utils.model.RefactorNewsItemModel;

final class SubscribeItemFactory implements ViewObjectCreator {

    private static final SubscribeItemFactory INSTANCE = new SubscribeItemFactory();

    private SubscribeItemFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast throws ClassCastException if data is not a RefactorNewsItemModel; there is no
        // null check, so a null item reaches SubscribeItemBinder as null.
        return SubscribeItemBinder.create((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
