/*
 * Holds a controller and one material captured at creation. Each click passes both, with the
 * clicked view, to the static VideoMaterialStreamController.sendDeleteRequest.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialActionClickListener implements View.OnClickListener {
    private final VideoMaterialStreamController owner;
    private final WemediaMaterial material;

    private MaterialActionClickListener(VideoMaterialStreamController owner, WemediaMaterial material) {
        this.owner = owner;
        this.material = material;
    }

    public static View.OnClickListener create(VideoMaterialStreamController owner,
                                              WemediaMaterial material) {
        return new MaterialActionClickListener(owner, material);
    }

    @Override
    public void onClick(View v) {
        // The controller is passed explicitly because the target method is static, not an instance
        // call on owner.
        VideoMaterialStreamController.sendDeleteRequest(owner, material, v);
    }
}
