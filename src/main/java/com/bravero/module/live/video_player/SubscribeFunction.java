/*
 * A Func1 whose result is whatever CommentDialog.mapResult returns for the bound dialog and the
 * input value.
 */
package com.bravero.module.live.video_player;

import rx.functions.Func1;

final class SubscribeFunction
  implements Func1
{
  private final CommentDialog target;
  
  private SubscribeFunction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static Func1 create(CommentDialog dialog)
  {
    return new SubscribeFunction(dialog);
  }
  
  @Override
  public Object call(Object o)
  {
    return CommentDialog.mapResult(this.target, o);
  }
}
