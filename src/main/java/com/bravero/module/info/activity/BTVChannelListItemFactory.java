/*
 * Stateless ViewObjectCreator for the recycler adapter: it casts each data item to
 * RefactorNewsItemModel and leaves building the row's ViewObject to
 * BTVChannelListViewObject.createViewObject, passing the context and both factories through
 * unchanged.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.BTVChannelView.BTVChannelListViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVChannelListItemFactory implements ViewObjectCreator {
    /**
     * One shared instance is enough because the creator keeps no fields; getInstance returns this
     * same object every time.
     */
    private static final ViewObjectCreator instance = new BTVChannelListItemFactory();
    private BTVChannelListItemFactory() {}
    public static ViewObjectCreator getInstance() {
        return instance;
    }
    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory creatorFactory) {
        return BTVChannelListViewObject.createViewObject((RefactorNewsItemModel) data, context, delegateFactory, creatorFactory);
    }
}
