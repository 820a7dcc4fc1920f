/*
 * Click handler that calls MaterialUploadActivity.onMobileNetContinue with the activity and
 * network string fixed at creation plus the clicked view. It keeps a strong reference to the
 * activity for as long as it stays attached.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class MaterialUploadClickListener implements View.OnClickListener {

    private final MaterialUploadActivity activity;
    private final String network;

    private MaterialUploadClickListener(MaterialUploadActivity activity, String network) {
        this.activity = activity;
        this.network = network;
    }

    public static View.OnClickListener create(MaterialUploadActivity activity, String network) {
        return new MaterialUploadClickListener(activity, network);
    }

    @Override
    public void onClick(View view) {
        MaterialUploadActivity.onMobileNetContinue(this.activity, this.network, view);
    }

}
