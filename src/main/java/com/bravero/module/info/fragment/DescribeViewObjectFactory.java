/*
 * Creates the view object for items that ChannelDetailFragment registers under key 47 by passing
 * the RefactorNewsItemModel, the context and both factories to
 * ChannelDetailDescribeViewObject.createViewObject.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ChannelDetailDescribeView.ChannelDetailDescribeViewObject;

import common.utils.model.RefactorNewsItemModel;

final class DescribeViewObjectFactory implements ViewObjectCreator {
    /**
     * One stateless instance is shared by every caller through getInstance, and the private
     * constructor stops other copies.
     */
    private static final DescribeViewObjectFactory INSTANCE = new DescribeViewObjectFactory();

    private DescribeViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // Throws ClassCastException for any model that is not a RefactorNewsItemModel.
        return ChannelDetailDescribeViewObject.createViewObject((RefactorNewsItemModel) model, context, factory, viewObjectFactory);
    }

}
