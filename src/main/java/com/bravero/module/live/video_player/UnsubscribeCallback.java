package com.bravero.module.live.video_player;

import java.util.List;

import d.c.c_2;

/**
 * Forwards each value to CommentDialog.onListReceived. A value that is not a List fails the cast.
 */
final class UnsubscribeCallback
  implements c_2
{
  private final CommentDialog target;
  
  private UnsubscribeCallback(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static c_2 create(CommentDialog dialog)
  {
    return new UnsubscribeCallback(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onListReceived(this.target, (List)o);
  }
}
