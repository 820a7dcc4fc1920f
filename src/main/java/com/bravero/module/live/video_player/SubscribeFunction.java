package com.bravero.module.live.video_player;

import d.c.o;

/**
 * call returns whatever CommentDialog.mapResult yields for the bound dialog and value.
 */
final class SubscribeFunction
  implements o
{
  private final CommentDialog target;
  
  private SubscribeFunction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static o create(CommentDialog dialog)
  {
    return new SubscribeFunction(dialog);
  }
  
  @Override
  public Object call(Object o)
  {
    return CommentDialog.mapResult(this.target, o);
  }
}
