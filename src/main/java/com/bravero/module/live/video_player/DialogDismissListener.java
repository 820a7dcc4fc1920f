/*
 * Shared stateless dismiss listener that passes every dismissed dialog to
 * AnchorInfoDialog.onDialogDismiss, so one instance can serve any number of dialogs.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
  private static final DialogDismissListener INSTANCE = new DialogDismissListener();

  private DialogDismissListener() {}

  public static DialogInterface.OnDismissListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    AnchorInfoDialog.onDialogDismiss(dialog);
  }
}
