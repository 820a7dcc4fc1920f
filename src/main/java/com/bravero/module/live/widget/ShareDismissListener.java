/*
 * Shared no-op dismiss listener that LiveSharePresenter attaches to its dialog on each show, so
 * dismissal triggers nothing further.
 */
package com.bravero.module.live.widget;

import android.content.DialogInterface;

final class ShareDismissListener implements DialogInterface.OnDismissListener {

    private static final ShareDismissListener instance = new ShareDismissListener();

    private ShareDismissListener() {
    }

    public static DialogInterface.OnDismissListener getInstance() {
        return instance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
