/*
 * Stateless singleton creator that turns a WemediaMaterial into an image view object by delegating
 * to MaterialViewObjectFactory.createImageViewObject. MaterialStreamController registers it for
 * WemediaMaterial data.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.WeMediaMaterial.factory.MaterialViewObjectFactory;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialViewObjectFactory2 implements ViewObjectCreator {
    /**
     * It holds no state, so one shared instance serves every registration.
     */
    private static final MaterialViewObjectFactory2 INSTANCE = new MaterialViewObjectFactory2();

    private MaterialViewObjectFactory2() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The unchecked cast means it must be registered only for WemediaMaterial data; any other
        // data would throw ClassCastException.
        return MaterialViewObjectFactory.createImageViewObject((WemediaMaterial) data,
                context,
                actionDelegateFactory,
                viewObjectFactory);
    }
}
