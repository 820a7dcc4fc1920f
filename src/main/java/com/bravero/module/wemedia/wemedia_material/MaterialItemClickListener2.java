/*
 * Adapter action delegate for image material items that passes every action straight to the
 * controller's onItemAction.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialItemClickListener2 implements ActionDelegate {
    private final MaterialStreamController controller;

    private MaterialItemClickListener2(MaterialStreamController controller) {
        this.controller = controller;
    }

    public static ActionDelegate create(MaterialStreamController controller) {
        return new MaterialItemClickListener2(controller);
    }

    @Override
    public void onAction(Context context, int actionId, Object data, ViewObject viewObject) {
        // The cast assumes WemediaMaterial data; MaterialStreamController registers this delegate
        // only for MaterialImageViewObject items with WemediaMaterial data, and any other data
        // would throw ClassCastException.
        controller.onItemAction(context, actionId, (WemediaMaterial) data, viewObject);
    }
}
