/*
 * Stateless dialog button listener. It passes the dialog and the clicked which value unchanged to
 * the static LiveRecordActivity._lambda$onError$24, with no activity.
 */
package com.bravero.module.live.activity;

import android.content.DialogInterface;

final class OnErrorDialogClickOne implements DialogInterface.OnClickListener {
    /**
     * Having no fields, one instance is shared by every create call.
     */
    private static final OnErrorDialogClickOne instance = new OnErrorDialogClickOne();

    private OnErrorDialogClickOne() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        LiveRecordActivity._lambda$onError$24(dialogInterface, i);
    }
}
