/*
 * Click handler for MyMaterialActivity that mirrors MaterialUploadClickListener. It calls
 * onMobileNetContinue with the activity and network string captured at creation, plus the clicked
 * view.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class MyMaterialUploadClickListener implements View.OnClickListener {

    private final MyMaterialActivity activity;
    private final String network;

    private MyMaterialUploadClickListener(MyMaterialActivity activity, String network) {
        this.activity = activity;
        this.network = network;
    }

    public static View.OnClickListener create(MyMaterialActivity activity, String network) {
        return new MyMaterialUploadClickListener(activity, network);
    }

    @Override
    public void onClick(View view) {
        MyMaterialActivity.onMobileNetContinue(this.activity, this.network, view);
    }

}
