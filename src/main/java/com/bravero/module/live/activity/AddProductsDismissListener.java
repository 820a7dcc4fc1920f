/*
 * Dismiss listener that forwards a dialog's closing to AddProductsActivity.access$11200, along
 * with the activity captured in create and the dismissed DialogInterface.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class AddProductsDismissListener implements DialogInterface.OnDismissListener {
    private final AddProductsActivity activity;

    private AddProductsDismissListener(AddProductsActivity addProductsActivity) {
        this.activity = addProductsActivity;
    }

    public static DialogInterface.OnDismissListener create(AddProductsActivity addProductsActivity) {
        return new AddProductsDismissListener(addProductsActivity);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Android fires onDismiss however the dialog closes, including cancel by the back key, so
        // this runs on each of those paths.
        AddProductsActivity.access$11200(this.activity, dialogInterface);
    }
}
