/*
 * Creates the group view object for a government service data item. One shared instance casts each
 * origin item and delegates to the group factory's createGroup with the context and both
 * factories.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.GovGroup.GovGroupFactory;
import com.bravero.module.info.model.GovServiceData;

final class GovServiceViewFactory implements ViewObjectCreator {
    /**
     * Created once when the class loads; the private constructor keeps this the only instance.
     */
    private final static GovServiceViewFactory instance = new GovServiceViewFactory();

    private GovServiceViewFactory() {}

    public static ViewObjectCreator getInstance() {return instance;}

    @Override
    public ViewObject create(Object originItem, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        // A non-GovServiceData origin item throws ClassCastException here.
        return GovGroupFactory.createGroup((GovServiceData)originItem, context, delegateFactory, viewObjectFactory);
    }
}
