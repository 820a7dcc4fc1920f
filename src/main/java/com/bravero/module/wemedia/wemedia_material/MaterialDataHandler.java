package com.bravero.module.wemedia.wemedia_material;

import com.bravero.module.wemedia.model.WemediaMaterial;

import common.utils.model.ModelBase;

import d.c.c_2;

/**
 * Delete-result callback that keeps the material it concerns, so the controller can match the
 * response to its item.
 */
final class MaterialDataHandler implements c_2 {
    private final VideoMaterialStreamController owner;
    private final WemediaMaterial material;

    private MaterialDataHandler(VideoMaterialStreamController owner, WemediaMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    public static c_2 create(VideoMaterialStreamController owner, WemediaMaterial material) {
        return new MaterialDataHandler(owner, material);
    }

    @Override
    public void call(Object o) {
        // A non-ModelBase result throws ClassCastException.
        VideoMaterialStreamController.handleDeleteData(owner, material, (ModelBase) o);
    }
}
