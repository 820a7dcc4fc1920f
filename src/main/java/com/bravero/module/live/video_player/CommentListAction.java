/*
 * An Action1 that keeps a decorator, a sequence number and a list, and forwards them together with
 * the emitted value, cast to Integer, to CommentListDecorator.onSequenceResult.
 */
package com.bravero.module.live.video_player;

import java.util.List;

import rx.functions.Action1;

final class CommentListAction
  implements Action1
{
  private final CommentListDecorator decorator;
  private final Integer sequence;
  private final List list;
  
  private CommentListAction(CommentListDecorator decorator, Integer sequence, List list)
  {
    this.decorator = decorator;
    this.sequence = sequence;
    this.list = list;
  }
  
  public static Action1 create(CommentListDecorator decorator, Integer sequence, List list)
  {
    return new CommentListAction(decorator, sequence, list);
  }
  
  @Override
  public void call(Object o)
  {
    CommentListDecorator.onSequenceResult(this.decorator, this.sequence, this.list, (Integer)o);
  }
}
