/*
 * Shared, stateless ViewObjectCreator that builds the view object for a RefactorNewsItemModel by
 * passing it, with context and both factories, to FeedsItemFactory.createFeedsItem.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.feeds_list_item_small.factory.FeedsItemFactory;

final class SmallFeedsItemViewFactory implements ViewObjectCreator {
    /**
     * Created once when the class loads; the private constructor prevents other instances, and
     * sharing is safe because nothing is stored.
     */
    private final static SmallFeedsItemViewFactory INSTANCE = new SmallFeedsItemViewFactory();

    private SmallFeedsItemViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // The data must be a RefactorNewsItemModel or the cast throws ClassCastException; the view
        // object is returned as the factory builds it.
        return FeedsItemFactory.createFeedsItem((RefactorNewsItemModel) data, context, factory, viewObjectFactory);
    }
}
