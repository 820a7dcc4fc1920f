/*
 * Copies every display field from a DiscoverRecommendData into a new DiscoverRecommendViewObject,
 * which also keeps the model as its extra data.
 */
package com.bravero.module.info.list_components.DiscoverRecommendView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.model.DiscoverRecommendData;

/**
 *   发现首页列表项的生产者
 */

public class DiscoverRecommendViewObjectFactory {

    /**
     * Unlike the other factories here, this one has no null check, so model must be non-null. The
     * color strings are passed on as they are and are parsed only when the card binds.
     */
    public static DiscoverRecommendViewObject create(DiscoverRecommendData model,
                                                     Context context,
                                                     ActionDelegateFactory actionDelegateFactory,
                                                     ViewObjectFactory viewObjectFactory) {

        DiscoverRecommendViewObject viewObject = new DiscoverRecommendViewObject(context, model, actionDelegateFactory, viewObjectFactory);

        viewObject.isFollow = model.getIsfollow();

        viewObject.bgColor = model.getBgcolor();

        viewObject.strColor = model.getStrcolor();

        viewObject.iconUrl = model.getIcon();

        viewObject.cname = model.getCname();

        viewObject.cid = model.getCid();

        return viewObject;
    }

}
