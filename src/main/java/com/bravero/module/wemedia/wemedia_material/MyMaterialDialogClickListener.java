/*
 * View click handler that hands the dialog captured at creation, and the clicked view, to the
 * static MyMaterialActivity.onCancelConfirmed. Unlike the other MyMaterial listeners, it holds no
 * activity reference.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.DialogInterface;
import android.view.View;

final class MyMaterialDialogClickListener implements View.OnClickListener {

    private final DialogInterface dialog;

    private MyMaterialDialogClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogInterface dialog) {
        return new MyMaterialDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        MyMaterialActivity.onCancelConfirmed(this.dialog, view);
    }

}
