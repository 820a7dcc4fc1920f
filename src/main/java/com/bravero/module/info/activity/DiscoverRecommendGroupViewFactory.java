/*
 * Plugs ChannelGroupBuilder into the recycler adapter as a ViewObjectCreator. The adapter passes
 * an item with its context and factories. This creator casts the item to DiscoverRecommendGroup
 * and returns the view object that buildRecommendGroup builds from all four.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.DiscoverChannelGroup.builder.ChannelGroupBuilder;
import com.bravero.module.info.model.DiscoverRecommendGroup;

final class DiscoverRecommendGroupViewFactory implements ViewObjectCreator {
    /**
     * Created once at class load; it has no fields, so every create call shares it.
     */
    private static final DiscoverRecommendGroupViewFactory INSTANCE = new DiscoverRecommendGroupViewFactory();

    private DiscoverRecommendGroupViewFactory() {
    }

    public static ViewObjectCreator create() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Items that are not a DiscoverRecommendGroup throw ClassCastException.
        return ChannelGroupBuilder.buildRecommendGroup((DiscoverRecommendGroup) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
