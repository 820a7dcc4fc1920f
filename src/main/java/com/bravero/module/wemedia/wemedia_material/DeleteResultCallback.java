/*
 * Handles the server's reply to an image-material delete, showing the server's message on failure
 * or removing the item from the list on success.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.wemedia.model.WemediaMaterial;

import common.utils.model.ModelBase;

final class DeleteResultCallback implements rx.functions.Action1 {
    private final MaterialStreamController controller;
    private final WemediaMaterial material;

    private DeleteResultCallback(MaterialStreamController controller, WemediaMaterial material) {
        this.controller = controller;
        this.material = material;
    }

    public static rx.functions.Action1 create(MaterialStreamController controller, WemediaMaterial material) {
        return new DeleteResultCallback(controller, material);
    }

    @Override
    public void call(Object o) {
        ModelBase result = (ModelBase) o;
        // Any nonzero errno counts as failure: the item stays in the list and the server's errmsg
        // is shown.
        if (result.getErrno() != 0) {
            ToastUtil.show(result.getErrmsg());
        } else {
            // Removal goes through the fragment's presenter with a matcher on the material, so the
            // entry is found by equals on its data rather than by position.
            controller.fragment.streamController.deleteItem(MaterialMatcher.create(material));
            ToastUtil.show("删除成功");
        }
    }
}
