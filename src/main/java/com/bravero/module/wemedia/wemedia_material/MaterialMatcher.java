/*
 * List filter that selects view objects whose data equals a given material; a successful delete
 * uses it to find the entry to remove.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.common_recyclerview_adapter.ViewObjectFilter;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.WemediaMaterial;

final class MaterialMatcher implements ViewObjectFilter {
    private final WemediaMaterial material;

    private MaterialMatcher(WemediaMaterial material) {
        this.material = material;
    }

    public static ViewObjectFilter create(WemediaMaterial material) {
        return new MaterialMatcher(material);
    }

    @Override
    public boolean matches(ViewObject data) {
        // Entries with null data never match, and the material's equals decides the rest.
        return data.getData() != null && data.getData().equals(material);
    }
}
