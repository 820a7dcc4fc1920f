/*
 * Stateless singleton that turns a Channel item into a category view object by handing it,
 * together with the adapter's action delegate factory and view object factory, to
 * LiveListCategoryViewObjectFactory.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListCategory.LiveListCategoryViewObjectFactory;
import com.bravero.module.live.model.Channel;

final class ChannelCategoryFactory implements ViewObjectCreator {
    /**
     * Built once at class load; the private constructor makes getInstance the only way to reach
     * it.
     */
    private static final ChannelCategoryFactory INSTANCE = new ChannelCategoryFactory();

    private ChannelCategoryFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Both casts are unchecked at compile time: a non-Channel item, or a result that is not a
        // ViewObject, throws ClassCastException.
        return (ViewObject) LiveListCategoryViewObjectFactory.create((Channel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
