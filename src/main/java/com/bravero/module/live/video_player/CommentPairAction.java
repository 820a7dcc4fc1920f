/*
 * An Action2 that casts its first value to Integer and its second to List, then hands both with
 * the bound decorator to CommentListDecorator.onListResult.
 */
package com.bravero.module.live.video_player;

import java.util.List;

import rx.functions.Action2;

final class CommentPairAction
  implements Action2
{
  private final CommentListDecorator decorator;
  
  private CommentPairAction(CommentListDecorator decorator)
  {
    this.decorator = decorator;
  }
  
  public static Action2 create(CommentListDecorator decorator)
  {
    return new CommentPairAction(decorator);
  }
  
  @Override
  public void call(Object first, Object second)
  {
    CommentListDecorator.onListResult(this.decorator, (Integer)first, (List)second);
  }
}
