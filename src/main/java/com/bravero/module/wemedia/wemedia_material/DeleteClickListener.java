/*
 * Confirm-button handler for deleting one image material. A click sends a delete request for the
 * bound material's id on an IO thread. The reply comes back on the main thread and goes to
 * DeleteResultCallback, or to DeleteErrorCallback on error. It keeps the controller and material
 * captured when the dialog was built, so the reply can still reach the fragment's list.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.model.WemediaMaterial;

import common.utils.net.ApiClientFactory;

final class DeleteClickListener implements View.OnClickListener {
    private final MaterialStreamController controller;
    private final WemediaMaterial material;

    private DeleteClickListener(MaterialStreamController controller, WemediaMaterial material) {
        this.controller = controller;
        this.material = material;
    }

    public static View.OnClickListener create(MaterialStreamController controller, WemediaMaterial material) {
        return new DeleteClickListener(controller, material);
    }

    @Override
    public void onClick(View v) {
        ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .deleteMaterial(material.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DeleteResultCallback.create(controller, material), DeleteErrorCallback.getInstance());
    }
}
