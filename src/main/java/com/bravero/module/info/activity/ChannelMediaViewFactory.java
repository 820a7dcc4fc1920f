/*
 * Stateless ViewObjectCreator that turns a DiscoverMediaData list item into its view object by
 * delegating to DiscoverMediaViewObjectFactory.create; getInstance hands out one shared instance.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.DiscoverMediaView.DiscoverMediaViewObjectFactory;
import com.bravero.module.info.model.DiscoverMediaData;

final class ChannelMediaViewFactory implements ViewObjectCreator {

    /**
     * Created during class initialization, which the JVM runs once, so getInstance needs no
     * locking.
     */
    private static final ChannelMediaViewFactory INSTANCE = new ChannelMediaViewFactory();

    private ChannelMediaViewFactory() {}

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionFactory,
                             ViewObjectFactory voFactory) {
        // The other arguments pass through unchanged; data that is not a DiscoverMediaData throws
        // ClassCastException.
        return DiscoverMediaViewObjectFactory.create(((DiscoverMediaData) data), context, actionFactory, voFactory);
    }
}
