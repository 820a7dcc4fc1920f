/*
 * Shared, stateless ViewObjectCreator for live list items. It casts each item to
 * RefactorNewsItemModel and lets MyLiveViewObject.createViewObject build the row, passing the
 * context and both factories through.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.MyLiveViewObject;

import common.utils.model.RefactorNewsItemModel;

final class LiveViewFactory implements ViewObjectCreator {
    /**
     * The single instance is created when the class loads.
     */
    private static final LiveViewFactory INSTANCE =
            new LiveViewFactory();

    private LiveViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item that is not a RefactorNewsItemModel throws ClassCastException. The ViewObject
        // returned is exactly what MyLiveViewObject builds.
        return MyLiveViewObject.createViewObject((RefactorNewsItemModel) o, context,
                actionDelegateFactory, viewObjectFactory);
    }
}
