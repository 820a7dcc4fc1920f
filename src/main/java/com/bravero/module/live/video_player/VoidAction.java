/*
 * An Action0 that calls CommentDialog.onComplete with the bound dialog each time it runs.
 */
package com.bravero.module.live.video_player;

import rx.functions.Action0;

final class VoidAction
  implements Action0
{
  private final CommentDialog target;
  
  private VoidAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static Action0 create(CommentDialog dialog)
  {
    return new VoidAction(dialog);
  }
  
  @Override
  public void call()
  {
    CommentDialog.onComplete(this.target);
  }
}
