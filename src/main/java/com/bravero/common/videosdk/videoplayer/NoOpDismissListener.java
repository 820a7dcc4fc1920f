/*
 * Shared singleton dismiss listener whose onDismiss does nothing; GestureHintPopup.show installs
 * it on its dialog after showing it.
 */
package com.bravero.common.videosdk.videoplayer;

import android.content.DialogInterface;

// 提供一个空的dialog listener
final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    private NoOpDismissListener() {
    }

    private static final NoOpDismissListener INSTANCE = new NoOpDismissListener();
    public static DialogInterface.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
