/*
 * Holds one shared, stateless instance. It casts each emitted value to Throwable and forwards it
 * to the static access$12800; it keeps no activity.
 */
package com.bravero.module.info.activity;

final class AllCommentErrorHandler
  implements rx.functions.Action1
{
  private static final AllCommentErrorHandler INSTANCE = new AllCommentErrorHandler();
  
  private AllCommentErrorHandler()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    AllCommentActivity.access$12800((Throwable)value);
  }
}
