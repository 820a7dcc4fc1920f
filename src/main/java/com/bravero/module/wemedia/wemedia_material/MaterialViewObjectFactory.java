/*
 * Stateless singleton ViewObjectCreator that turns one adapter data item into a ViewObject. It
 * does this by delegating to the same-named factory in the components package.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialViewObjectFactory implements ViewObjectCreator {

    /**
     * Created eagerly. The class has no fields, so one shared instance serves every caller.
     */
    private static final MaterialViewObjectFactory INSTANCE = new MaterialViewObjectFactory();

    private MaterialViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The name is fully qualified because that class shares this class's simple name. The data
        // must be a WemediaMaterial, or the cast throws.
        return com.bravero.module.wemedia.components.WeMediaMaterial.factory.MaterialViewObjectFactory.createVideoViewObject((WemediaMaterial) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
