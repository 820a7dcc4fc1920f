package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.content.DialogInterface;

/**
 * Dialog button listener for the item. It passes the dialog and the which index unchanged to
 * openSettings.
 */
final class FirstDialogClickListener implements DialogInterface.OnClickListener {
    private final LiveListItemViewObject item;

    private FirstDialogClickListener(LiveListItemViewObject item) {
        this.item = item;
    }

    public static DialogInterface.OnClickListener create(LiveListItemViewObject item) {
        return new FirstDialogClickListener(item);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveListItemViewObject.openSettings(item, dialog, which);
    }
}
