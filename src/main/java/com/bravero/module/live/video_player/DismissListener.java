/*
 * A single shared listener that holds no state and forwards every dismissal to
 * CommentDialog.onDialogDismiss. get returns the same instance on every call.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnDismissListener
{
  private static final DismissListener instance = new DismissListener();
  
  private DismissListener() {}
  
  public static DialogInterface.OnDismissListener get()
  {
    return instance;
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    CommentDialog.onDialogDismiss(dialogInterface);
  }
}
