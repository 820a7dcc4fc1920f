/*
 * An Action1 that passes each emitted value, uncast, with the bound dialog to
 * CommentDialog.onResult.
 */
package com.bravero.module.live.video_player;

import rx.functions.Action1;

final class SubscribeAction
  implements Action1
{
  private final CommentDialog target;
  
  private SubscribeAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static Action1 create(CommentDialog dialog)
  {
    return new SubscribeAction(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onResult(this.target, o);
  }
}
