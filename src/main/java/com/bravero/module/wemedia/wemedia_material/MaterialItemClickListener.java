/*
 * Click listener capturing one material and its ViewObject. Each click passes both, plus the
 * clicked view, to the static VideoMaterialStreamController.sendTranscodeRequest.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialItemClickListener implements View.OnClickListener {
    private final WemediaMaterial material;
    private final ViewObject viewObject;

    private MaterialItemClickListener(WemediaMaterial material, ViewObject viewObject) {
        this.material = material;
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(WemediaMaterial material, ViewObject viewObject) {
        return new MaterialItemClickListener(material, viewObject);
    }

    @Override
    public void onClick(View v) {
        // No controller is captured here, so everything the static target receives comes from the
        // two fields and the clicked view.
        VideoMaterialStreamController.sendTranscodeRequest(material, viewObject, v);
    }
}
