/*
 * An Action1 that casts each emitted value to Integer and passes it, with the bound dialog, to
 * CommentDialog.onCodeResult.
 */
package com.bravero.module.live.video_player;

import rx.functions.Action1;

final class IntegerAction
  implements Action1
{
  private final CommentDialog target;
  
  private IntegerAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static Action1 create(CommentDialog dialog)
  {
    return new IntegerAction(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onCodeResult(this.target, (Integer)o);
  }
}
