/*
 * Builds the view object for one government service sub-item. A single shared instance casts each
 * origin item and forwards it, with the context and both factories, to the normal view object's
 * builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.GovGroup.GovNormalViewObject;
import com.bravero.module.info.model.GovServiceSubData;

final class GovNormalViewFactory implements ViewObjectCreator {
    /**
     * Only instance, created at class load, since construction is private.
     */
    private final static GovNormalViewFactory instance = new GovNormalViewFactory();

    private GovNormalViewFactory() {}

    public static ViewObjectCreator getInstance() {return instance;}

    @Override
    public ViewObject create(Object originItem, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        // An origin item of another type throws ClassCastException at this cast.
        return GovNormalViewObject.createViewObject((GovServiceSubData)originItem, context, delegateFactory, viewObjectFactory);
    }
}
