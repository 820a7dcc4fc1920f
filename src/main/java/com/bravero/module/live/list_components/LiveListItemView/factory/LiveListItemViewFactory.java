/*
 * Turns a news-list item model into a live-stream cell. NewsViewObjectBase.initVo fills the base
 * news fields, then the watch count is parsed to an int and the extra JSON string is parsed into a
 * LiveExtra.
 */
package com.bravero.module.live.list_components.LiveListItemView.factory;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListItemView.view_object.LiveListItemViewObject;
import com.bravero.module.live.model.LiveExtra;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.JsonUtils;

public class LiveListItemViewFactory {

    public static ViewObject create(RefactorNewsItemModel data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        LiveListItemViewObject viewObject = new LiveListItemViewObject(context, data, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(data, viewObject);
        viewObject.model = data;
        // Any failure here, such as a null or non-numeric watch string like "1.2k", is only logged
        // and leaves watchesCount at 0.
        try {
            viewObject.watchesCount = Integer.valueOf(data.getData().getWatches());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Only malformed JSON is caught. In that case extra stays null and binding skips the
        // topics, status and button section.
        try {
            viewObject.extra = JsonUtils.fromJson(data.getData().getExtra(), LiveExtra.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return viewObject;
    }
}
