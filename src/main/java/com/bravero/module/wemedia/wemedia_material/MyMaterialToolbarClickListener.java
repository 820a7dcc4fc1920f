/*
 * Click handler that calls MyMaterialActivity.onBackClick with the activity captured at creation
 * and the clicked view. Because the constructor is private, create is the only way to build one.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class MyMaterialToolbarClickListener implements View.OnClickListener {

    private final MyMaterialActivity activity;

    private MyMaterialToolbarClickListener(MyMaterialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyMaterialActivity activity) {
        return new MyMaterialToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MyMaterialActivity.onBackClick(this.activity, view);
    }

}
