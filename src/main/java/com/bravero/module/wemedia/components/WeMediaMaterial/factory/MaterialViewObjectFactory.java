/*
 * Builds list view objects for media material items, picking the image or the video row type and
 * copying the model's title and thumbnail URL into the object's public fields before handing it
 * back. Both entry points share one helper, so those fields are already set by the time the
 * adapter binds the row.
 */
package com.bravero.module.wemedia.components.WeMediaMaterial.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.WeMediaMaterial.view_object.BaseViewObject;
import com.bravero.module.wemedia.components.WeMediaMaterial.view_object.MaterialImageViewObject;
import com.bravero.module.wemedia.components.WeMediaMaterial.view_object.MaterialVideoViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

public class MaterialViewObjectFactory {
    public static ViewObject createImageViewObject(WemediaMaterial model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BaseViewObject viewObject = new MaterialImageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        bindTitleAndThumbnail(model, viewObject);
        return viewObject;
    }

    public static ViewObject createVideoViewObject(WemediaMaterial model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BaseViewObject viewObject = new MaterialVideoViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        bindTitleAndThumbnail(model, viewObject);
        return viewObject;
    }

    /**
     * This must run before the row is bound, because BaseViewObject reads these two fields at bind
     * time. Without it, null would reach the image load and the title text.
     */
    private static void bindTitleAndThumbnail(WemediaMaterial model, BaseViewObject viewObject) {
        viewObject.title = model.getTitle();
        viewObject.thumbnail = model.getThumbnail_url();
    }
}
