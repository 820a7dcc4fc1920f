/*
 * Builds the list item for one recommendation record, picking the card kind from its ctype and
 * copying display fields from the record onto the new view object. Both kinds get the same context
 * and factories at construction.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

import common.utils.list_components.ThemedViewObjectBase;

public class FavouriteCardFactory {
    /**
     * 创建频道人数据
     */
    public static ViewObject createViewObject(DiscoverRecommendData model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        // Declared as the shared base type so either card kind leaves through one return.
        ThemedViewObjectBase viewObject;

        // Only a ctype of exactly 1 makes a channel card; any other value, such as 0 or 2, goes to
        // the wemedia branch. A null model fails on this read.
        if (model.getCtype() == 1) {
            ChannelCardViewObject channelViewObject
                    = new ChannelCardViewObject(context, model, actionDelegateFactory, viewObjectFactory);
            channelViewObject.channelName = model.getCname();
            channelViewObject.channelIcon = model.getIcon();
            channelViewObject.bgColor = model.getBgcolor();
            channelViewObject.strColor = model.getStrcolor();
            viewObject = channelViewObject;
        } else {
            // The wemedia card reuses cname and icon as its name and icon and takes the follow
            // flag; colours are copied only for channel cards.
            WemediaCardViewObject wemediaViewObject
                    = new WemediaCardViewObject(context, model, actionDelegateFactory, viewObjectFactory);
            wemediaViewObject.wemediaName = model.getCname();
            wemediaViewObject.wemediaIcon = model.getIcon();
            wemediaViewObject.isFollow = model.getIsfollow();
            viewObject = wemediaViewObject;
        }

        return viewObject;
    }
}
