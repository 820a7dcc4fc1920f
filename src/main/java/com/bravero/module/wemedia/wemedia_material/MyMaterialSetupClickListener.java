/*
 * Binds a MyMaterialActivity to a View.OnClickListener, so each click runs
 * MyMaterialActivity.onAddClick with that activity and the clicked view.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class MyMaterialSetupClickListener implements View.OnClickListener {

    private final MyMaterialActivity activity;

    private MyMaterialSetupClickListener(MyMaterialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyMaterialActivity activity) {
        return new MyMaterialSetupClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MyMaterialActivity.onAddClick(this.activity, view);
    }

}
