package com.bravero.module.live.video_player;

final class CommentDismissAction implements d.c.c_2 {
  private final CommentDialog dialog;

  private CommentDismissAction(CommentDialog dialog) {
    this.dialog = dialog;
  }

  public static d.c.c_2 of(CommentDialog dialog) {
    return new CommentDismissAction(dialog);
  }

  @Override
  public void call(Object it) {
    dialog.dismissDialog();
    dialog.sending = false;
  }
}
