/*
 * Success callback for a sent comment: closes the CommentDialog, then clears its sending flag so
 * that the next send is accepted.
 */
package com.bravero.module.live.video_player;

final class CommentDismissAction implements rx.functions.Action1 {
  private final CommentDialog dialog;

  private CommentDismissAction(CommentDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action1 of(CommentDialog dialog) {
    return new CommentDismissAction(dialog);
  }

  @Override
  public void call(Object it) {
    dialog.dismissDialog();
    dialog.sending = false;
  }
}
