/*
 * Singleton creator, registered by ChannelBottomSheetStream for ChannelModel. It builds each
 * channel cell by calling BTVChannelViewObjectFactory.createViewObject with the cast item, the
 * context and both factories.
 */
package com.bravero.module.info.view;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.BTVChannelView.BTVChannelViewObjectFactory;
import com.bravero.module.info.model.ChannelModel;

final class ChannelViewFactory implements ViewObjectCreator {

    private ChannelViewFactory() { }

    private static final ChannelViewFactory INSTANCE = new ChannelViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Data that is not a ChannelModel throws ClassCastException at the cast.
        return BTVChannelViewObjectFactory.createViewObject((ChannelModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
