/*
 * Wraps one WemediaMaterial as a ViewObjectMatcher: each matches call passes the stored material
 * and the candidate ViewObject to VideoMaterialStreamController.isSameMaterial and returns its
 * answer unchanged. The material is fixed at create and never replaced.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialItemFilter implements ViewObjectMatcher {

    private final WemediaMaterial material;

    private MaterialItemFilter(WemediaMaterial material) {
        this.material = material;
    }

    public static ViewObjectMatcher create(WemediaMaterial material) {
        return new MaterialItemFilter(material);
    }

    @Override
    public boolean matches(ViewObject viewObject) {
        return VideoMaterialStreamController.isSameMaterial(material, viewObject);
    }
}
