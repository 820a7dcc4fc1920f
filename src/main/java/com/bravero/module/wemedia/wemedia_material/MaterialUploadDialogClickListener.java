/*
 * View click handler that passes the activity and dialog captured at creation, plus the clicked
 * view, to MaterialUploadActivity.onAbortConfirmed. Capturing the DialogInterface lets a button
 * inside a custom dialog view act on that dialog, which a plain View.OnClickListener would not
 * receive.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.content.DialogInterface;
import android.view.View;

final class MaterialUploadDialogClickListener implements View.OnClickListener {

    private final MaterialUploadActivity activity;
    private final DialogInterface dialog;

    private MaterialUploadDialogClickListener(MaterialUploadActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MaterialUploadActivity activity, DialogInterface dialog) {
        return new MaterialUploadDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        MaterialUploadActivity.onAbortConfirmed(this.activity, this.dialog, view);
    }

}
