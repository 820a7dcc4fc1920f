/*
 * Dialog click handler that passes the activity, the dialog and the which value to
 * MyMaterialActivity.onSourceSelected. In list dialogs which is the tapped position, while for
 * buttons Android passes negative constants such as BUTTON_POSITIVE.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.DialogInterface;

final class MyMaterialSelectClickListener implements DialogInterface.OnClickListener {

    private final MyMaterialActivity activity;

    private MyMaterialSelectClickListener(MyMaterialActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MyMaterialActivity activity) {
        return new MyMaterialSelectClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyMaterialActivity.onSourceSelected(this.activity, dialog, which);
    }

}
