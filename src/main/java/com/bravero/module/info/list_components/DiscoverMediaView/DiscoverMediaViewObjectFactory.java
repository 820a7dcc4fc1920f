/*
 * Creates a DiscoverMediaViewObject and copies isFollow, head image, nickname and id from the
 * media data into its public fields. The data must be non-null, and the view object binds from
 * these copied values rather than reading the data again.
 */
package com.bravero.module.info.list_components.DiscoverMediaView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverMediaData;

public class DiscoverMediaViewObjectFactory {
    public static ViewObject create(DiscoverMediaData data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        DiscoverMediaViewObject vo = new DiscoverMediaViewObject(context, data, actionDelegateFactory, viewObjectFactory);
        vo.isFollow = data.getIsfollow();
        vo.headImg = data.getHead_img();
        vo.nickName = data.getNick_name();
        vo.id = data.getId();
        return vo;
    }
}
