/*
 * Builds the list row object for one RefactorNewsItemModel by constructing a
 * NormalRightImageViewObject from the model, context and both factories, then running it through
 * NewsViewObjectBase.initVo.
 */
package com.bravero.module.live.list_components.NormalRightImageView.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.NormalRightImageView.view_object.NormalRightImageViewObject;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class NormalRightImageViewFactory {

    public static ViewObject createViewObject(final RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<NormalRightImageViewObject.ViewHolder> vo = new NormalRightImageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // initVo runs after construction and before the object is returned, so callers only
        // receive objects that have been through it.
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }

}
