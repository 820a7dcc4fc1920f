/*
 * Adapts an upload-result callback to rx Action1. Each emitted value is cast to
 * MaterialUploadTask.ApiResponse and passed, with the material and ViewObject captured by create,
 * to VideoMaterialStreamController.onUploadResult. Any other emitted type fails the cast with
 * ClassCastException.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialUploadAction implements rx.functions.Action1 {

    private final WemediaMaterial material;
    private final ViewObject viewObject;

    private MaterialUploadAction(WemediaMaterial material, ViewObject vo) {
        this.material = material;
        this.viewObject = vo;
    }

    public static rx.functions.Action1 create(WemediaMaterial material, ViewObject vo) {
        return new MaterialUploadAction(material, vo);
    }

    @Override
    public void call(Object o) {
        VideoMaterialStreamController.onUploadResult(material, viewObject, (MaterialUploadTask.ApiResponse) o);
    }
}
