/*
 * Holds one shared, stateless Action1. It casts each emitted value to Throwable and passes it to
 * the static access$12300, with no activity reference.
 */
package com.bravero.module.info.activity;

final class AllCommentErrorCallback
  implements rx.functions.Action1
{
  private static final AllCommentErrorCallback INSTANCE = new AllCommentErrorCallback();
  
  private AllCommentErrorCallback()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    AllCommentActivity.access$12300((Throwable)value);
  }
}
