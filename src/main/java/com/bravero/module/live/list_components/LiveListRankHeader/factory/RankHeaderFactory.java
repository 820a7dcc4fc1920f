/*
 * Wraps a list of news item models in a LiveListRankViewObject and returns it as a plain
 * ViewObject, ready to be placed in a list.
 */
package com.bravero.module.live.list_components.LiveListRankHeader.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListRankHeader.view_object.LiveListRankViewObject;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class RankHeaderFactory {
    public static ViewObject create(List<RefactorNewsItemModel> items, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        LiveListRankViewObject rankViewObject = new LiveListRankViewObject(context,items,actionDelegateFactory, viewObjectFactory);
        // The same list goes in as the constructor's extra data and again through setList, so both
        // routes get identical items.
        rankViewObject.setList(items);
        return rankViewObject;
    }
}
