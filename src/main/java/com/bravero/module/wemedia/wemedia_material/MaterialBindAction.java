/*
 * Adapter action delegate that forwards each onAction call to the captured controller's
 * onItemAction, casting the untyped data to WemediaMaterial. Instances come only from create,
 * because the constructor is private.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialBindAction implements ActionDelegate {
    private final VideoMaterialStreamController owner;

    private MaterialBindAction(VideoMaterialStreamController owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(VideoMaterialStreamController owner) {
        return new MaterialBindAction(owner);
    }

    @Override
    public void onAction(Context context, int position, Object data, ViewObject viewObject) {
        // A data object of any other type throws ClassCastException here.
        owner.onItemAction(context, position, (WemediaMaterial) data, viewObject);
    }
}
