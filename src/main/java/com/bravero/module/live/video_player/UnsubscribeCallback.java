/*
 * An Action1 that casts each emitted value to List and passes it, with the bound dialog, to
 * CommentDialog.onListReceived.
 */
package com.bravero.module.live.video_player;

import java.util.List;

import rx.functions.Action1;

final class UnsubscribeCallback
  implements Action1
{
  private final CommentDialog target;
  
  private UnsubscribeCallback(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static Action1 create(CommentDialog dialog)
  {
    return new UnsubscribeCallback(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onListReceived(this.target, (List)o);
  }
}
