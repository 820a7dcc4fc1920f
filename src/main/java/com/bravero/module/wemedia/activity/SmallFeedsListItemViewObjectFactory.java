/*
 * Produces feed list item view objects by casting the item to RefactorNewsItemModel and passing
 * it, with the context and both factories, to FeedsItemFactory.createFeedsItem.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.feeds_list_item_small.factory.FeedsItemFactory;

final class SmallFeedsListItemViewObjectFactory implements ViewObjectCreator{

    /**
     * The creator has no fields, so a single eager instance is shared by all getInstance callers.
     */
    private static final SmallFeedsListItemViewObjectFactory instance = new SmallFeedsListItemViewObjectFactory();

    private SmallFeedsListItemViewObjectFactory(){ }

    public static ViewObjectCreator getInstance(){
        return instance;
    }

    @Override
    public ViewObject create(Object arg, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Any item that is not a RefactorNewsItemModel throws ClassCastException before
        // FeedsItemFactory is called.
        return FeedsItemFactory.createFeedsItem((RefactorNewsItemModel) arg, context, actionDelegateFactory, viewObjectFactory);
    }
}
