/*
 * Builds a category cell view object from a Channel. The channel itself is kept as the object's
 * extra data, and its icon URL and display name are copied into the fields that binding reads.
 */
package com.bravero.module.live.list_components.LiveListCategory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.model.Channel;

public class LiveListCategoryViewObjectFactory {

    public static LiveListCategoryViewObject create(Channel channel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        LiveListCategoryViewObject viewObject = new LiveListCategoryViewObject(context, channel, actionDelegateFactory, viewObjectFactory);
        viewObject.iconUrl = channel.getIcon();
        viewObject.cName = channel.getCname();
        return viewObject;
    }
}
