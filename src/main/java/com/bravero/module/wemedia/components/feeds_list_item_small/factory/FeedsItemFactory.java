/*
 * Creates a small feed row view object for a news item model, passing the model both as the
 * generic data and through the public model field.
 */
package com.bravero.module.wemedia.components.feeds_list_item_small.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.feeds_list_item_small.view_object.FeedsItemViewObject;

import common.utils.model.RefactorNewsItemModel;

public class FeedsItemFactory {
    public static ViewObject createFeedsItem(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        FeedsItemViewObject viewObject = new FeedsItemViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // Binding reads the model only through this field, so it must be set before the row is
        // bound.
        viewObject.model = model;
        return viewObject;
    }
}
