package com.bravero.module.live.video_player;

import d.c.c_2;

/**
 * Passes each value unchanged to CommentDialog.onResult for the bound dialog.
 */
final class SubscribeAction
  implements c_2
{
  private final CommentDialog target;
  
  private SubscribeAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static c_2 create(CommentDialog dialog)
  {
    return new SubscribeAction(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onResult(this.target, o);
  }
}
