/*
 * Stateless ViewObjectCreator that turns a DiscoverMediaGroup list item into its view object by
 * delegating to ChannelGroupBuilder.buildMediaGroup; getInstance hands out one shared instance.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.DiscoverChannelGroup.builder.ChannelGroupBuilder;
import com.bravero.module.info.model.DiscoverMediaGroup;

final class DiscoverMediaGroupViewFactory implements ViewObjectCreator {

    /**
     * Created during class initialization, which the JVM runs once, so getInstance needs no
     * locking.
     */
    private static final DiscoverMediaGroupViewFactory INSTANCE = new DiscoverMediaGroupViewFactory();

    private DiscoverMediaGroupViewFactory() {}

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context,
                             ActionDelegateFactory actionFactory,
                             ViewObjectFactory voFactory) {
        // Context, action factory and view-object factory pass through unchanged; data that is not
        // a DiscoverMediaGroup throws ClassCastException.
        return ChannelGroupBuilder.buildMediaGroup(((DiscoverMediaGroup) data),
                context, actionFactory, voFactory);
    }
}
