/*
 * Builds the row view object for a RefactorNewsItemModel by handing it to
 * BTVSelectedViewObject.createViewObject, passing the context and both factories through
 * unchanged; ChannelDetailFragment registers this creator under key 42 together with
 * BTVSelectedModuleExtractor.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVSelectedView.BTVSelectedViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVSelectedItemFactory implements ViewObjectCreator {
    /**
     * The class holds no other state, so this one object can serve every list that registers it.
     */
    private static final BTVSelectedItemFactory INSTANCE = new BTVSelectedItemFactory();

    private BTVSelectedItemFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // The cast throws ClassCastException for any model that is not a RefactorNewsItemModel.
        return BTVSelectedViewObject.createViewObject((RefactorNewsItemModel) model, context, factory, viewObjectFactory);
    }

}
