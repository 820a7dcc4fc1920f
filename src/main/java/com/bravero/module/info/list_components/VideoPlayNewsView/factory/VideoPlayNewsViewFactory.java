/*
 * Creates a VideoPlayNewsViewObject for a news item model, then has NewsViewObjectBase.initVo fill
 * it from the same model before returning it. The item, context and both factories go straight to
 * the constructor unchanged.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.view_object.VideoPlayNewsViewObject;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class VideoPlayNewsViewFactory {
    public static ViewObject create(RefactorNewsItemModel item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The object is fully constructed before it reaches initVo, which then works on that same
        // instance.
        VideoPlayNewsViewObject vo = new VideoPlayNewsViewObject(context,
                item, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(item,vo);
        return vo;
    }
}
