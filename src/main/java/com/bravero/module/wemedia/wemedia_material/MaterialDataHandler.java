/*
 * Rx Action1 bound to one controller and one material. Each emitted value is cast to ModelBase and
 * handed, with both captured objects, to the static VideoMaterialStreamController.onDeleteResult.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.module.wemedia.model.WemediaMaterial;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class MaterialDataHandler implements Action1 {
    private final VideoMaterialStreamController owner;
    private final WemediaMaterial material;

    private MaterialDataHandler(VideoMaterialStreamController owner, WemediaMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    public static Action1 create(VideoMaterialStreamController owner, WemediaMaterial material) {
        return new MaterialDataHandler(owner, material);
    }

    @Override
    public void call(Object o) {
        // A null emission passes through the cast unchanged, but a value that is not a ModelBase
        // throws ClassCastException.
        VideoMaterialStreamController.onDeleteResult(owner, material, (ModelBase) o);
    }
}
