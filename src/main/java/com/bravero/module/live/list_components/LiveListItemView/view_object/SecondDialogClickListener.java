package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.content.DialogInterface;

/**
 * Twin of FirstDialogClickListener that routes to onCancelDialog, so each listener reaches its own
 * handler.
 */
final class SecondDialogClickListener implements DialogInterface.OnClickListener {
    private final LiveListItemViewObject item;

    private SecondDialogClickListener(LiveListItemViewObject item) {
        this.item = item;
    }

    public static DialogInterface.OnClickListener create(LiveListItemViewObject item) {
        return new SecondDialogClickListener(item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveListItemViewObject.onCancelDialog(item, dialog, which);
    }
}
