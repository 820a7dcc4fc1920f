/*
 * Builds channel-row view objects for the discover list from either of two data models. It copies
 * the display fields out of the model into the public fields that DiscoverNormalChannelViewObject
 * reads when it binds. The model itself is also passed to the view object's constructor as its
 * extra data.
 */
package com.bravero.module.info.list_components.DiscoverNormalView.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.DiscoverNormalView.view_object.DiscoverNormalChannelViewObject;
import com.bravero.module.info.model.DiscoverMediaData;
import com.bravero.module.info.model.DiscoverRecommendData;

public class DiscoverNormalChannelFactory {

    /**
     * A null model still yields a view object, with cname null and isfollow 0, which the binder
     * shows as no follow icon. No head image is set on this path, so the icon view is always
     * hidden for recommend data.
     */
    public static ViewObject createFromRecommend(DiscoverRecommendData model,
                                       Context context,
                                       ActionDelegateFactory actionDelegateFactory,
                                       ViewObjectFactory viewObjectFactory){
        DiscoverNormalChannelViewObject viewObject = new DiscoverNormalChannelViewObject(context,model,actionDelegateFactory, viewObjectFactory);
        if(model != null){
            viewObject.cname = model.getCname();
            viewObject.isfollow=model.getIsfollow();
        }
        return viewObject;
    }

    public static ViewObject createFromMedia(DiscoverMediaData model,
                                       Context context,
                                       ActionDelegateFactory actionDelegateFactory,
                                       ViewObjectFactory viewObjectFactory){
        DiscoverNormalChannelViewObject viewObject = new DiscoverNormalChannelViewObject(context,model,actionDelegateFactory, viewObjectFactory);
        if(model != null){
            // For media data the nick name is what appears as the channel title.
            viewObject.cname = model.getNick_name();
            viewObject.head_img=model.getHead_img();
            viewObject.isfollow = model.getIsfollow();
        }
        return viewObject;
    }

}
