/*
 * Shared stateless ViewObjectCreator that InfoStreamFragment's presenter registers for
 * RefactorNewsItemModel items. create casts the item and hands the building of its view object to
 * NormalRightImageViewFactory, passing the context and both factories through unchanged.
 */
package com.bravero.module.live.live_room;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.NormalRightImageView.factory.NormalRightImageViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemViewFactory implements ViewObjectCreator {
    private static final NewsItemViewFactory INSTANCE = new NewsItemViewFactory();

    private NewsItemViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object obj, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item of any other type fails this cast with ClassCastException, so this creator only
        // works when registered for RefactorNewsItemModel.
        return NormalRightImageViewFactory.createViewObject((RefactorNewsItemModel) obj, context, actionDelegateFactory, viewObjectFactory);
    }
}
