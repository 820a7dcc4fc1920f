/*
 * Initializer registers this stateless class with LiveModuleExtractor under key 19. It delegates
 * to the list_components LiveListItemViewFactory, not to the class of that name in this package.
 */
package com.bravero.module.live;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListItemView.factory.LiveListItemViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class LiveListItemSimpleFactory implements ViewObjectCreator {
    private static final LiveListItemSimpleFactory INSTANCE = new LiveListItemSimpleFactory();

    private LiveListItemSimpleFactory() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Any item other than a RefactorNewsItemModel makes this cast throw a ClassCastException.
        RefactorNewsItemModel itemModel = (RefactorNewsItemModel) data;
        return LiveListItemViewFactory.create(itemModel, context, actionDelegateFactory, viewObjectFactory);
    }
}
