/*
 * Builds a topic cell view object from a news-list item. NewsViewObjectBase.initVo supplies the
 * base fields, and the watch count is copied as its display string.
 */
package com.bravero.module.live.list_components.LiveListItemView.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.list_components.LiveListItemView.view_object.LiveListTopicViewObject;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class LiveListTopicViewFactory {

    public static ViewObject create(RefactorNewsItemModel data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        LiveListTopicViewObject viewObject = new LiveListTopicViewObject(context, data, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(data, viewObject);
        viewObject.watches = data.getData().getWatches_str();
        // Only items of type 5 get the subject label on a red background. For any other type,
        // statusText and statusColor keep whatever values the view object starts with.
        if (data.getType() == 5) {
            viewObject.statusText = context.getString(LiveResources.string.subject);
            viewObject.statusColor = LiveResources.drawable.btn_red_bg;
        }
        return viewObject;
    }
}
