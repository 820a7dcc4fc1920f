/*
 * Click listener for a view shown in a dialog. It captures the LiveListHandler, the
 * DialogInterface and the target ViewObject, and on each click passes them, with the clicked view,
 * to LiveListHandler.handleDialogClick.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;
import android.view.View;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LiveDialogClickListener implements View.OnClickListener {
    private final MyLiveActivity.LiveListHandler owner;
    /**
     * Held so that handleDialogClick receives the same dialog this listener was created for.
     */
    private final DialogInterface dialog;
    private final ViewObject viewObject;

    private LiveDialogClickListener(MyLiveActivity.LiveListHandler owner, DialogInterface dialog, ViewObject viewObject) {
        this.owner = owner;
        this.dialog = dialog;
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveActivity.LiveListHandler owner, DialogInterface dialog, ViewObject viewObject) {
        return new LiveDialogClickListener(owner, dialog, viewObject);
    }

    @Override
    public void onClick(View view) {
        // The arguments are passed in the same order they were captured, followed by the clicked
        // view.
        MyLiveActivity.LiveListHandler.handleDialogClick(owner, dialog, viewObject, view);
    }
}
