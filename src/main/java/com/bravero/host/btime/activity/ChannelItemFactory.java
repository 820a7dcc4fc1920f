/*
 * Stateless view-object creator that turns each ChannelModel into a ChannelButtonViewObject. The
 * context, the action-delegate factory and the view-object factory pass through unchanged; a model
 * of another type throws ClassCastException.
 */
package com.bravero.host.btime.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.favourite.ChannelButtonViewObject;
import com.bravero.module.info.model.ChannelModel;

final class ChannelItemFactory implements ViewObjectCreator {

    /**
     * One eagerly built shared instance is enough because the creator keeps no state; get() always
     * returns it.
     */
    private static final ChannelItemFactory INSTANCE = new ChannelItemFactory();

    private ChannelItemFactory() {
    }

    public static ViewObjectCreator get() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory factory) {
        return ChannelButtonViewObject.create((ChannelModel) model, context, actionDelegateFactory, factory);
    }
}
