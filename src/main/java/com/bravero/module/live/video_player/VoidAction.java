package com.bravero.module.live.video_player;

import d.c.b_2;

/**
 * Takes no value and only calls CommentDialog.onComplete for the bound dialog.
 */
final class VoidAction
  implements b_2
{
  private final CommentDialog target;
  
  private VoidAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static b_2 create(CommentDialog dialog)
  {
    return new VoidAction(dialog);
  }
  
  @Override
  public void a()
  {
    CommentDialog.onComplete(this.target);
  }
}
